/*
 * Wraps an inflated WebView in a RelativeLayout, sets it up once in init, and lets the back key
 * step through page history. Setup makes the page transparent, enables JavaScript, DOM storage and
 * multiple windows, and accepts first- and third-party cookies. loadUrl sends the url along with
 * an extra header, and addJsInterface registers bridge objects under a JavaScript name.
 */
package com.dalritro.pipi.wallpaper.ky

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.layout_kuyin_web_view.view.*
import unnamed.DebugConfig
import unnamed.StringDecoder

class KuYinWebView<E> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat {

    /**
     * Order matters here: mWebView comes from the inflated layout, so inflateLayout must run
     * before setupWebView.
     */
    init {
        inflateLayout()
        setupWebView()
        registerKeyListener()
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun registerKeyListener() {
        // On API 28 and above the unhandled-key listener is used, and older versions use a plain
        // OnKeyListener. Both paths end in handleBackKey.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            this.setOnKeyListener(this)
        }
    }

    private fun setupWebView() {
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        // Together with the transparent colour, this lets the views behind the container show
        // through the page.
        mWebView.background?.alpha = 0
        mWebView.webViewClient = createWebViewClient()
        mWebView.webChromeClient = createChromeClient()
        // Starts the page at 100 percent scale.
        mWebView.setInitialScale(100)
        val settings = mWebView.settings
        configureSettings(settings)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are set per WebView, so this needs the instance.
        cookieManager.setAcceptThirdPartyCookies(mWebView, true)
        mWebView.requestFocus()
        // Remote debugging of page content is on only when DebugConfig.isDebug returns true.
        WebView.setWebContentsDebuggingEnabled(DebugConfig.isDebug())
    }

    private fun configureSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_kuyin_web_view, this)
    }

    private fun handleBackKey(event: KeyEvent?): Boolean {
        // Only a back key-down is consumed, and only when there is history to go back to. Every
        // other case returns false, so the next handler gets the key.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (canGoBack()) {
                goBack()
                return true
            }
        }
        return false
    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackKey(event)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleBackKey(event)
    }

    fun goBack() {
        mWebView?.goBack()
    }

    fun canGoBack(): Boolean {
        return mWebView?.canGoBack() == true
    }

    fun loadUrl(url: String) {
        // the url itself is also sent as an extra request header
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders[StringDecoder.decode("")] = url
        mWebView?.loadUrl(url, extraHeaders)
    }

    @SuppressLint("JavascriptInterface")
    fun <T> addJsInterface(`object`: Any, interfaceName: String) {
        mWebView.addJavascriptInterface(`object`, interfaceName)
    }
}
