/*
 * Shows a bundled HTML page in a WebView, choosing the file from the "canshu" argument, and gives
 * the screen a close button.
 */
package com.gallabex.python.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button

import androidx.fragment.app.Fragment

import com.gallabex.python.R

class YinsiFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_yinsi, container, false)
        // Without arguments the WebView is never loaded. If "canshu" is missing, getString returns
        // null and the path becomes json/null.html.
        arguments?.let { bundle ->
            val ParamValue = bundle.getString("canshu")
            // 使用 ParamValue 变量
            val mwebview = view.findViewById<WebView>(R.id.third_webview)
            //文件
            mwebview.settings.allowFileAccess = true;
            mwebview.settings.allowContentAccess = true;
            // 启用 JavaScript
            mwebview.settings.javaScriptEnabled = true
            // 加载网页
            mwebview.loadUrl("file:///android_asset/json/${ParamValue}.html")
        }


        //返回按钮
        val closeButton = view.findViewById<Button>(R.id.third_close_button)
        // activity is null once the fragment is detached, and then the click does nothing.
        closeButton.setOnClickListener {
            // 关闭 Fragment
            activity?.onBackPressed()
        }
        return view
    }


}
