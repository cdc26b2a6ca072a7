/*
 * Shows a tutorial page in a WebView. initView sets the title and configures the WebView, and
 * loadPage loads pagePath appended to either the debug or the release base URL, depending on
 * AppContextHolder.isDebug(). The page gets JavaScript, DOM storage and zoom, plus a WebBridge
 * object that scripts reach under jsInterfaceName.
 */
package com.dalritro.pipi.wallpaper.widget

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_widget_course.*
import unnamed.AppContextHolder
import unnamed.WebBridge
import unnamed.StringDecoder

/**
 *  des  : 教程
 */
class WidgetCourseAct : BaseActivity() {

    var jsInterfaceName = StringDecoder.emptyString("") //JavaScriptInterface名称

    var debugBaseUrl = StringDecoder.emptyString("")
    var releaseBaseUrl = StringDecoder.emptyString("")
    var pagePath = StringDecoder.emptyString("") //当前页面路径

    private fun setupWebView() {
        mWebView.webChromeClient = WebChromeClient()
        // Remote debugging of the page is on only when AppContextHolder reports a debug build.
        WebView.setWebContentsDebuggingEnabled(AppContextHolder.isDebug())

        mWebView.settings.apply {
            javaScriptEnabled = true//js开启
            javaScriptCanOpenWindowsAutomatically = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            useWideViewPort = true//支持使用html 中的viewport
            loadWithOverviewMode = true//适应屏幕
            setSupportZoom(true)
            builtInZoomControls = true
            setDisplayZoomControls(false)
            loadsImagesAutomatically = true//设置图片资源自动加载
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportMultipleWindows(false)//设置窗口可能将包含一个网页打开多个窗口
        }

        // The WebView exposes an added interface to pages loaded after this call, so it must be
        // registered before loadUrl for scripts on the first page to use it.
        mWebView.addJavascriptInterface(WebBridge(), jsInterfaceName)
    }

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.emptyString("")

        setupWebView()
    }

    override fun loadPage() {
        super.loadPage()
        // Plain concatenation: base "X/" and path "page" give "X/page", so any separator must
        // already be in one of the two strings.
        val url = if (AppContextHolder.isDebug()) "$debugBaseUrl$pagePath"
        else "$releaseBaseUrl$pagePath"
        mWebView.loadUrl(url)
    }

    override fun initEvent() {
        super.initEvent()
    }

    override fun getLayoutId(): Int = R.layout.activity_widget_course

}
