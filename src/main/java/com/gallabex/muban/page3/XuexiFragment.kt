/*
 * Offers a download button whose behaviour depends on the paid flag read once in onCreate from
 * SharePayed. Paid users see a MessageDialog with fixed text, and its OK button copies that same
 * text to the clipboard. Unpaid users go to the payment screen when the "app_prefs" login flag is
 * set, and to login otherwise. payed is set only in onCreate, whereas DaimaFragment reads the flag
 * again in each onCreateView, so a view recreated from the back stack here keeps the earlier
 * value.
 */
package com.gallabex.muban.page3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.gallabex.python.MainActivity
import com.gallabex.python.R
import com.gallabex.python.SharePayed

class XuexiFragment : Fragment() {
    private var payed: Boolean =false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 检查用户是否已支付
        val payedString = SharePayed.getString("payed", requireContext())
        // Any non-blank stored value counts as paid; null or blank counts as unpaid.
        payed = !payedString.isNullOrBlank()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_xuexi, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val downloadButton = view.findViewById<Button>(R.id.button_download)

        // The listener reads the payed field at click time, not when the view was inflated.
        downloadButton.setOnClickListener {
            if(payed){
                // The third argument is the label of the OK button, which the listener below
                // reacts to.
                MessageDialog.show(
                    "下载地址",
                    "链接：https://pan.baidu.com/s/EXAMPLE_SHARE_1 \n" +
                            "提取码：<EXTRACT_CODE_1> \n" +
                            "链接： https://pan.baidu.com/s/EXAMPLE_SHARE_2 \n" +
                            "提取码：<EXTRACT_CODE_2> \n",
                    "一键复制"
                ).setOkButton(OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                    // 复制文本到剪贴板
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(
                        "copied text",
                        "链接：https://pan.baidu.com/s/EXAMPLE_SHARE_1 \n" +
                                "提取码：<EXTRACT_CODE_1> \n" +
                                "链接： https://pan.baidu.com/s/EXAMPLE_SHARE_2 \n" +
                                "提取码：<EXTRACT_CODE_2> \n"
                    )
                    // Replaces whatever was on the clipboard; the clip text repeats the dialog
                    // message, so the two strings must be edited together.
                    clipboard.setPrimaryClip(clip)

                    // 显示复制成功的提示
                    Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                    // In DialogX, returning false lets the dialog dismiss after the click, while
                    // true would keep it open.
                    false
                })
            } else {
                // 未支付用户
                val sharedPreferences = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                val shenhe = SharePayed.getString("shenhe", requireContext())
                val isReviewed = shenhe == "1"
                // Same rule as DaimaFragment: a missing flag counts as not logged in and leads to
                // the login screen.
                val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)

                if (isLoggedIn) {
                    // 已登录，跳转到支付界面
                    findNavController().navigate(R.id.payFragment)
                } else {
                    // 未登录，跳转到登录界面
                    findNavController().navigate(R.id.loginRegisterFragment)
                }
            }
        }


        return  view
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        // Shows the bottom navigation again only if it is hidden, for example after returning from
        // DetailFragment.
        if (!(activity as MainActivity).isShowing()) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
