/*
 * Shows a web page whose address comes from the launching intent's "WEB_URL" extra, under a title
 * bar that offers only a back button. initData sets up the bar and then calls setSettings before
 * loading, so the clients and settings apply to the first page. A chrome client feeds load
 * progress into pb_progress and hides the bar near the end of the load.
 */
package com.classic.buddha.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.view.UITitleBackView
import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : XActivity<XAP?>(), View.OnClickListener {
    override fun newP() = null
    override fun getLayoutId() = R.layout.activity_webview

    // The back image closes the activity. With no "WEB_URL" extra, loadUrl is never called and the
    // WebView stays empty.
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)

        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageVisiale(true)
        uiTitle.setOnBackImageClickListener { finish() }

        setSettings()

        val url = intent.getStringExtra("WEB_URL")
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    private fun setSettings() {
        // Setting a plain WebViewClient makes link clicks load inside this WebView instead of
        // going to an external browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true

        // 强制缩放页面适应屏幕宽度
        webView.settings.useWideViewPort = true

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (!TextUtils.isEmpty(title) && title.contains("http")) {
                } else {
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (pb_progress != null) {
                    pb_progress.progress = newProgress
                    // The bar hides at 95 rather than 100, so a report of, say, 96 is enough to
                    // hide it. Nothing in this class makes it visible again for later loads.
                    if (newProgress >= 95) {
                        pb_progress.visibility = View.GONE
                    }
                }
            }
        }

        webView.settings.apply {
            domStorageEnabled = true//可以使用html本地储存
            databaseEnabled = true
            useWideViewPort = true
            // Together with useWideViewPort, this starts a page zoomed out so its full width fits
            // the screen.
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT//加载方式设置为默认
        }
    }
}
