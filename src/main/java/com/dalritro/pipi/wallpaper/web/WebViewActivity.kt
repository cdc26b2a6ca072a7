/*
 * start builds an intent that carries the page URL under EXTRA_URL. initView adds a full-size
 * WallpaperWebView to the layout's frame, and loadData then loads that URL. Back presses go to the
 * web view first.
 */
package com.dalritro.pipi.wallpaper.web

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.UserSettingsManager

/** Shows one web page (by default the video-ringtone page from the app config) in a [WallpaperWebView]. */
class WebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"

        /**
         * A null configured URL becomes an empty string. A context that is not an Activity needs
         * the NEW_TASK flag to start an activity.
         */
        fun start(context: Context, url: String = UserSettingsManager.getRingtoneConfig().videoRingtoneUrl ?: "") {
            val intent = Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun open(context: Context) = start(context)
    }

    private lateinit var webView: WallpaperWebView

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initView() {
        webView = WallpaperWebView(this)
        findViewById<FrameLayout>(R.id.webViewFrameLayout).addView(
            webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun loadData() {
        webView.setUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onBackPressed() {
        // The activity takes its normal back action only when the web view does not handle the
        // back press.
        if (!webView.handleBackPress()) super.onBackPressed()
    }
}
