/*
 * Inflates a layout that holds a WebView, configures it for JavaScript, zoom and multiple windows,
 * and routes the back key to the web history. The init block runs in a required order: inflation
 * sets webView, configuration then applies to it, and key listening is registered last. Back
 * presses reach handleBackKey from whichever listener the platform version selects, and the key is
 * consumed only when the page can go back; otherwise the host screen handles it. loadUrl, goBack
 * and addJavascriptInterface forward to webView and do nothing if it is null.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.R
import unnamed.DebugConfig

/**
 * 封装 WebView 的自定义布局，返回键优先用于网页回退
 */
class SmartWebView<E> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs),
    View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat {

    var webView: WebView? = null

    init {
        // initViews must run first, because configureWebView works through webView?.apply and a
        // null webView would silently skip all setup.
        initViews()
        configureWebView()
        registerKeyListener()
    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }

    private fun createWebChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun registerKeyListener() {
        // On API 28 and up, the unhandled-key listener sees keys that no view in the tree
        // consumed. Older versions use a plain OnKeyListener on this layout, which fires only
        // while the layout has focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            setOnKeyListener(this)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView?.apply {
            webViewClient = createWebViewClient()
            webChromeClient = createWebChromeClient()

            val webSettings: WebSettings = this.settings
            applySettings(webSettings)

            // This switch applies to every WebView in the process and follows the debug flag.
            WebView.setWebContentsDebuggingEnabled(DebugConfig.isDebugMode())
        }
    }

    private fun applySettings(webSettings: WebSettings) {
        webSettings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            // A wide viewport with overview mode lays pages out at their viewport width and zooms
            // out to fit the screen.
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom works through the built-in controls while their on-screen buttons stay
            // hidden.
            displayZoomControls = false
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportMultipleWindows(true)
        }
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_web_view, this)
        webView = findViewById(R.id.wb)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackKey(event)
    }

    private fun handleBackKey(event: KeyEvent?): Boolean {
        // Only the ACTION_DOWN of the back key is consumed. For example, with two pages in
        // history, back returns to the first page and yields true; on the first page it yields
        // false and the key passes on.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleBackKey(event)
    }

    fun goBack() {
        webView?.goBack()
    }

    fun canGoBack(): Boolean {
        return webView?.canGoBack() ?: false
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    @SuppressLint("JavascriptInterface")
    fun <T : Any> addJavascriptInterface(`object`: T, name: String) {
        webView?.addJavascriptInterface(`object`, name)
    }
}
