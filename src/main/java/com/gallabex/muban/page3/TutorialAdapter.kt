/*
 * Binds Tutorial items to rows that show 文本 and reports taps to its owner. updateData replaces the
 * whole list and calls notifyDataSetChanged, so every row rebinds. Each ViewHolder registers one
 * click listener when it is created. That listener looks up the tutorial by adapterPosition at
 * click time, so a tap after a data swap resolves against the current list.
 */
package com.gallabex.muban.page3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.python.R
import com.gallabex.python.page3.Tutorial

class TutorialAdapter(
    private var tutorials: List<Tutorial>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, tutorial: Tutorial)
    }

    /**
     * Replaces the list in one step without computing a diff, so the RecyclerView redraws all
     * visible rows.
     */
    fun updateData(newTutorials: List<Tutorial>) {
        tutorials = newTutorials
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_md_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tutorial = tutorials[position]
        holder.fileNameTextView.text = tutorial.文本
    }

    override fun getItemCount(): Int {
        return tutorials.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fileNameTextView: TextView = itemView.findViewById(R.id.fileNameTextView)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A row that is being removed or is not yet bound reports NO_POSITION (-1), which
                // would not be a valid list index.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, tutorials[position])
                }
            }
        }
    }
}
