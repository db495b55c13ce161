/*
 * Builds the settings screen and wires each card to an action. Three cards navigate to the same
 * destination, differing only in the "canshu" string they pass. The logout and account cards read
 * and clear the "app_prefs" preferences, and they are hidden unless its "isLoggedIn" flag is true.
 * onStart hides the host activity's bottom navigation each time the fragment becomes visible.
 */
package com.gallabex.python.page2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.gallabex.python.MainActivity
import com.gallabex.python.R

class SettingFragment : Fragment() {
    /**
     * These lateinit fields are assigned in onCreateView before any listener uses them, and
     * reading one before that throws.
     */
    private lateinit var yinsiCardView: CardView
    private lateinit var xieyiCardView: CardView
    private lateinit var fankuiCardView: CardView
    private lateinit var tuichuCardView: CardView
    private lateinit var zhuxiaoCardView: CardView




    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {



        // 找到CardView并添加点击事件监听器
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        yinsiCardView = view.findViewById(R.id.yinsi_card)
        xieyiCardView = view.findViewById(R.id.xieyi_card)
        fankuiCardView = view.findViewById(R.id.fankui_card)
        tuichuCardView = view.findViewById(R.id.tuichudenglu)
        zhuxiaoCardView = view.findViewById(R.id.zhuxiaozhanghu)
        // Every card passes the same "canshu" key; YinsiFragment turns its value into an asset
        // file name, so "xieyi" loads json/xieyi.html.
        yinsiCardView.setOnClickListener{
            val bundle = Bundle()
            bundle.putString("canshu", "yinsi")
            Log.d("mmm", "yinsi")
            findNavController().navigate(R.id.yinsiFragment,bundle)

        }
        xieyiCardView.setOnClickListener{
            val bundle = Bundle()
            bundle.putString("canshu", "xieyi")
            findNavController().navigate(R.id.yinsiFragment,bundle)

        }
        fankuiCardView.setOnClickListener{
            val bundle = Bundle()
            bundle.putString("canshu", "fankui")
            findNavController().navigate(R.id.yinsiFragment,bundle)

        }

        //返回按钮
        val closeButton = view.findViewById<Button>(R.id.third_close_button2)
        closeButton.setOnClickListener {
            // 关闭 Fragment
            requireActivity().onBackPressed()
        }
        // The flag is read once per view creation, so card visibility is not refreshed if login
        // state changes while this view exists.
        val sharedPref = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)

        // GONE removes the two cards from layout entirely, so they leave no empty space.
        if (!isLoggedIn) {
            tuichuCardView.visibility = View.GONE
            zhuxiaoCardView.visibility = View.GONE
        }

        // clear() removes every key in "app_prefs", not just "isLoggedIn". apply() updates the
        // in-memory values at once and writes to disk in the background, so the screen returned to
        // already sees the cleared values.
        tuichuCardView.setOnClickListener {
            // 退出登录逻辑...
            with(sharedPref.edit()) {
                clear()
                apply()
            }
            Toast.makeText(requireContext(), "已退出登录", Toast.LENGTH_SHORT).show()
            // 退出登录后返回上一页面
            findNavController().popBackStack()
        }

        // This runs the same steps as the logout card; only the toast text differs.
        zhuxiaoCardView.setOnClickListener {
            // 注销账户逻辑...
            with(sharedPref.edit()) {
                clear()
                apply()
            }
            Toast.makeText(requireContext(), "账户已注销", Toast.LENGTH_SHORT).show()
            // 注销账户后返回上一页面
            findNavController().popBackStack()
        }
        return view
    }


    /**
     * The cast requires the host to be MainActivity, or it throws ClassCastException.
     */
    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()

    }
}
