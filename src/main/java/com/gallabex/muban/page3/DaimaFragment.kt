/*
 * Lists tutorials read from a bundled JSON asset, filters them through a search box, and sends a
 * tapped item either to the detail screen or to payment or login. onCreateView reads the paid flag
 * from SharePayed. onViewCreated then sets up the list, the settings button and the search
 * watcher. loadTutorials keeps the non-empty entries in tutorials, which is the pool that
 * searching filters, and installs the TutorialAdapter. Taps come back through the adapter listener
 * to onTutorialClicked, which decides the destination from payed, the tapped position and whether
 * the search box holds text.
 */
package com.gallabex.muban.page3

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gallabex.python.MainActivity
import com.gallabex.python.R
import com.gallabex.python.SharePayed
import com.gallabex.python.page3.Tutorial
import java.io.IOException

class DaimaFragment : Fragment() {
    /**
     * Set on every onCreateView from the stored "payed" string; onTutorialClicked reads it to
     * decide whether locked items may open.
     */
    var payed: Boolean =false
    private lateinit var recyclerView: RecyclerView
    private lateinit var settingButton: Button

    // 完整的教程数据列表
    private var tutorials: List<Tutorial> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 检查用户是否已支付
        val payedString = SharePayed.getString("payed", requireContext())
        Log.d("aaa",payedString.toString())
        // Null and blank stored values both count as unpaid; any other text counts as paid.
        if (payedString.isNullOrBlank()) {
            Log.d("aaa","没付费")
            payed = false
        } else {
            payed = true
            Log.d("aaa","付费了")
        }


        return inflater.inflate(R.layout.fragment_daima, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView3)
        recyclerView.layoutManager = LinearLayoutManager(context)

        settingButton = view.findViewById(R.id.button_setting)
        settingButton.setOnClickListener {
            findNavController().navigate(R.id.action_daimaFragment_to_settingFragment)
        }

        // Runs before the search watcher is attached, because filterTutorials casts
        // recyclerView.adapter to the TutorialAdapter that this call installs.
        loadTutorials()

        val searchEditText: EditText = view.findViewById(R.id.searchEditText)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on every keystroke and refilters the whole stored list; an empty query
                // matches every entry because contains("") is true.
                filterTutorials(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Matches case-insensitively on either 文本 or 字段, so the query "PRINT" keeps an entry whose 文本
     * contains "print"; the kept entries get new positions, and onTutorialClicked applies its
     * threshold to those positions.
     */
    private fun filterTutorials(query: String) {
        val filteredTutorials = tutorials.filter {
            it.文本.contains(query, ignoreCase = true) || it.字段.contains(query, ignoreCase = true)
        }
        (recyclerView.adapter as TutorialAdapter).updateData(filteredTutorials)
    }


    /**
     * Parses the asset as a JSON array of Tutorial, drops entries whose 文本 or 字段 is empty, and
     * installs a new adapter; on IOException only the stack trace is printed and no adapter is
     * set.
     */
    private fun loadTutorials() {
        try {
            // 读取 python.json 文件
            val inputStream = context?.assets?.open("json/python.json")
            // use closes the reader after readText; if context is null, the chain yields a null
            // string.
            val jsonString = inputStream?.bufferedReader().use { it?.readText() }

            // 使用 Gson 将 JSON 字符串转换为列表
            val gson = Gson()
            val tutorialArray = gson.fromJson(jsonString, Array<Tutorial>::class.java)
            tutorials = tutorialArray.toList()  // 将列表赋值给 tutorials

            // 过滤掉 文本 或 字段 为空的数据
            val filteredTutorials = tutorials.filter {
                it.文本.isNotEmpty() && it.字段.isNotEmpty()
            }
            tutorials = filteredTutorials  // 搜索也只在过滤后的数据中进行

            // 设置 Adapter
            val adapter = TutorialAdapter(filteredTutorials, object : TutorialAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, tutorial: Tutorial) {
                    onTutorialClicked(position, tutorial)
                }
            })
            recyclerView.adapter = adapter
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * position is an index into the list currently shown, not into the full list. For an unpaid
     * user with an empty search box, position 9 opens the detail page and position 10 leads to
     * payment or login; with any search text, every tap leads there.
     */
    private fun onTutorialClicked(position: Int, tutorial: Tutorial) {
        var searchEditText: EditText? = null
        searchEditText = view?.findViewById(R.id.searchEditText)
        // Reads the search box live from the view; a null view and empty text both give hasText =
        // false.
        val hasText = !searchEditText?.text.isNullOrEmpty()
        // 未支付用户且点击位置大于等于10，或者存在文本输入，跳转到支付或登录界面
        if (!payed && (position >= 10 || hasText)) {
            // 检查用户登录状态和审核状态
            val sharedPreferences = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val shenhe = SharePayed.getString("shenhe", requireContext())
            val isReviewed = shenhe == "1"
            // Defaults to false when "app_prefs" has no "isLoggedIn" entry, which sends the user
            // to login.
            val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)


            if (isLoggedIn) {
                // 已登录，跳转到支付界面
                findNavController().navigate(R.id.payFragment)
            } else {
                // 未登录，跳转到登录界面
                findNavController().navigate(R.id.loginRegisterFragment)
            }
        } else {
            // 已支付用户或未支付用户点击位置小于10，跳转到详情页
            val bundle = Bundle().apply {
                putString("ziduan", tutorial.字段)
            }
            // DetailFragment reads 字段 under the key "ziduan" and places it in the page body.
            findNavController().navigate(R.id.detailFragment, bundle)
        }
    }


    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        // Assumes the host activity is MainActivity and brings back the bottom navigation that
        // DetailFragment hides in its onStart.
        if (!(activity as MainActivity).isShowing()) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
