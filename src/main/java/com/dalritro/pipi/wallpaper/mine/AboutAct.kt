/*
 * Shows an about screen with a title, a version line made from a decoded prefix plus the app
 * version name, and the app name. Its rows open a browser URL or call ReportHelper. Logo taps are
 * counted only when AppContextHolder reports debug enabled and tvDevicesId is not visible. The
 * handler zeroes clickCount once 500 ms pass without another counted tap.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.AppContextHolder
import unnamed.Browser
import unnamed.ReportHelper
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * 关于我们
 */
class AboutAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        val version =
            StringDecoder.decode("") + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvAboutVersion).text = version
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    override fun bindListeners() {
        super.bindListeners()
        val act = this
        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener {
            val disclaimerUrl = StringDecoder.decode("")
            // The URL is built by joining decoded segments around
            // UserSettingsManager.getDialogContent() and disclaimerUrl.
            Browser.openUrl(
                act,
                StringDecoder.decode("") + UserSettingsManager.getDialogContent() +
                    StringDecoder.decode("") + disclaimerUrl + StringDecoder.decode("")
            )
        }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener {
            ReportHelper.reportWithOverrideField(act)
        }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener {
            ReportHelper.reportWithAltField(act)
        }
        findViewById<ImageView>(R.id.imgAboutLogo).setOnClickListener {
            if (!AppContextHolder.isDebugEnabled()) {
                return@setOnClickListener
            }
            val tvDevicesId = findViewById<TextView>(R.id.tvDevicesId)
            if (tvDevicesId.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            // Removing pending messages before scheduling a new one restarts the 500 ms window, so
            // rapid taps keep adding to clickCount, while a longer pause lets the delayed message
            // fire and reset it.
            handler.removeCallbacksAndMessages(null)
            clickCount++;
            handler.sendEmptyMessageDelayed(0x1000, 500)
        }
    }

    var clickCount = 0
    /**
     * The handler is bound to the main looper, and any message it receives resets clickCount,
     * whatever the message's what value.
     */
    var handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            clickCount = 0
        }
    }
}
