/*
 * Hosts a web page inside a FrameLayout, with a WebView and a no-network overlay inflated from one
 * layout. Nothing is configured or loaded until setListener runs: it applies the settings,
 * attaches the page and chrome clients, registers a JavaScript bridge that carries the same
 * listener, and then loads the address. All child lookups go through findViewCached, which stores
 * found views by id in viewCache. goBackIfPossible lets the host send back presses into the
 * WebView history first.
 */
package com.dalritro.pipi.wallpaper.mine.desk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R

import unnamed.DebugConfig
import unnamed.PageListener
import unnamed.StringDecoder
import unnamed.WebBridge
import unnamed.WebPageClient

class DeskWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Maps a resource id to the view found for it; only non-null lookups are stored.
     */
    val viewCache = mutableMapOf<Int, View>()

    // 页面地址常量
    private val url = if (DebugConfig.isDebug()) {
       // The branch is chosen once, when the view is constructed, so the address stays fixed for
       // the life of this view.
       StringDecoder.trasferString("")
    } else {
        StringDecoder.trasferString("")
    }

    // 页面事件监听
    private var listener: PageListener? = null

    init {
        inflateLayout()
    }

    // 加载布局文件
    private fun inflateLayout() {
        // With a null parent, the root's XML layout params are dropped, so addView gives it
        // FrameLayout defaults, which are MATCH_PARENT in both directions.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_web_view, null)
        addView(rootView)
    }

    // 主动关闭页面
    private fun finishActivity() {
        // Throws ClassCastException if this view was built with a Context that is not an Activity.
        val activity = context as Activity
        activity.finish()
    }

    /**
     * Both the main WebView and each popup WebView use these settings.
     * setSupportMultipleWindows(true) is what makes the engine call onCreateWindow below. Zoom
     * gestures work, but the on-screen zoom buttons stay hidden.
     */
    private fun applyWebSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportMultipleWindows(true)
    }

    // 设置监听回调加载页面
    fun setListener(listener: PageListener?) {
        this.listener = listener
        // The !! throws if the layout lacks this id. After this first call, the later lookups come
        // from viewCache.
        val webSettings = findViewCached<WebView>(R.id.seahorseWebview)!!.settings
        applyWebSettings(webSettings)
        findViewCached<WebView>(R.id.seahorseWebview)!!.webViewClient = WebPageClient()
        findViewCached<WebView>(R.id.seahorseWebview)!!.webChromeClient = object : WebChromeClient() {
            // 支持弹窗
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // The child WebView reuses these settings and this chrome client, so windows it
                // opens are handled the same way. Passing it through the WebViewTransport and
                // sendToTarget lets the engine load the new window into it.
                val newWebView = WebView(context)
                applyWebSettings(newWebView.settings)
                newWebView.webChromeClient = this
                val transport = resultMsg!!.obj
                (transport as WebView.WebViewTransport).webView = newWebView
                resultMsg.sendToTarget()
                return true
            }

            // The alert has no buttons and is confirmed at once, so page script continues without
            // waiting for the user.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                val context = view!!.context
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(true)
                    .show()

                result!!.confirm()
                return true
            }

        }
        // The bridge gets the same listener, so events raised by page script reach the host's
        // PageListener.
        val kt = WebBridge()
        kt.listener = listener
        findViewCached<WebView>(R.id.seahorseWebview)!!.addJavascriptInterface(kt, StringDecoder.trasferString(""))
        // Tapping the offline overlay hides it and reloads the address.
        findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.setOnClickListener {
            findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.visibility = GONE
            findViewCached<WebView>(R.id.seahorseWebview)!!.loadUrl(this.url)
        }
        // Calling setListener again reapplies everything, adds the bridge again and reloads the
        // page.
        findViewCached<WebView>(R.id.seahorseWebview)!!.loadUrl(this.url)
    }

    // 是否可以返回
    fun goBackIfPossible(): Boolean {
        // Returns true only when history was used. The overlay is hidden so the earlier page
        // shows.
        return if (findViewCached<WebView>(R.id.seahorseWebview)!!.canGoBack()) {
            findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.visibility = GONE
            findViewCached<WebView>(R.id.seahorseWebview)!!.goBack()
            true
        } else {
            false
        }
    }

    /**
     * Empties the cache, so the next findViewCached calls findViewById again.
     */
    fun clearViewCache() = viewCache.clear()
    /**
     * A missing id returns null and is not cached, so it is looked up again on the next call.
     */
    fun <T : View> findViewCached(idRes: Int): T? {
        var viewFromCache = viewCache[idRes]
        if (viewFromCache == null) {
            viewFromCache = findViewById(idRes)
            if (viewFromCache == null) return null
            else viewCache[idRes] = viewFromCache
        }
        return viewFromCache as? T?
    }
}
