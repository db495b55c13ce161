/*
 * Inflates this screen's binding and sets the payed flag from the "payed" value read through
 * SharePayed. onStart shows the host's bottom navigation only if it is hidden.
 */
package com.gallabex.python.page3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.gallabex.python.MainActivity
import com.gallabex.python.SharePayed
import com.gallabex.python.databinding.FragmentNotificationsBinding

class NotificationsFragment : Fragment() {

    /**
     * This is set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held
     * after the view is gone.
     */
    private var _binding: FragmentNotificationsBinding? = null
    /**
     * This is recomputed on every onCreateView from stored data.
     */
    var payed:Boolean=false//默认是false是没付费。
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var notificationsViewModel: NotificationsViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping to this fragment keeps the same ViewModel across configuration changes.
        notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //判断是否付费。
        val a_payed=SharePayed.getString("payed",requireContext())
        Log.d("aaa",a_payed.toString())
        // Any non-blank stored string counts as paid; null, "" or "  " count as unpaid.
        if(a_payed.isNullOrBlank()){
            Log.d("aaa","没付费")
            payed=false
        }else{
            Log.d("aaa","付费了")
            payed=true
        }
        // Tied to viewLifecycleOwner, the observer is removed when the view is destroyed; its
        // empty body ignores every update.
        notificationsViewModel.text.observe(viewLifecycleOwner) {
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        // The check avoids calling show when the navigation is already visible.
        if(!(activity as MainActivity).isShowing()){
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
