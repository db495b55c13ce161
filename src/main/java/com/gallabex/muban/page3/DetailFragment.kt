/*
 * Shows one tutorial's content in a WebView. onViewCreated takes the "ziduan" argument passed by
 * DaimaFragment and places it raw inside a fixed HTML page. The page has inline styles plus an
 * external stylesheet and script, and JavaScript is enabled so that script can run. onStart hides
 * the host's bottom navigation, and DaimaFragment and XuexiFragment show it again in their own
 * onStart.
 */
package com.gallabex.muban.page3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.gallabex.python.MainActivity
import com.gallabex.python.R

class DetailFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no argument was passed; the string template then inserts the literal text
        // "null" into the body.
        val ziduan = arguments?.getString("ziduan")
        val completeHtml = """<html><head>
    <style>
        body {
            font-family: Arial, sans-serif;
            padding: 16px;
            font-size: 16px;
            line-height: 1.6;
        }
        h2 {
            font-size: 24px;
        }
        ul {
            padding-left: 20px;
        }
        li {
            margin-bottom: 10px;
        }
        img {
            width: 100%;
            height: auto;
        }
        pre code {
            font-size: 14px;
        }
    </style>
    <link href="https://cdn.staticfile.org/prism/9000.0.1/themes/prism.css" rel="stylesheet">
</head><body>$ziduan
    <script src="https://cdn.staticfile.org/prism/9000.0.1/prism.js"></script>
</body></html>"""
        val webView = view.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true // 启用JavaScript
        webView.webViewClient = object : WebViewClient() {} // 在WebView内部处理页面加载
        // With a null base URL the page loads as about:blank, so only absolute URLs, such as the
        // external stylesheet and script, resolve.
        webView.loadDataWithBaseURL(null, completeHtml, "text/html", "utf-8", null)
        Log.d("completeHtml", completeHtml)
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()
    }

}
