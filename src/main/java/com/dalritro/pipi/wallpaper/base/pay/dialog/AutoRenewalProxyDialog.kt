/*
 * Shows a bottom sheet that loads a configured web page and lets the user either close it or
 * agree. The choice is reported as an integer through the result callback. onCreate wires the
 * views once the layout is inflated, and onShow records display statistics each time the sheet
 * appears. Each button records a tracking event, passes its code to the callback, then dismisses
 * the sheet.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.SmartWebView
import unnamed.AppCfgSettings
import unnamed.AppContextHolder
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.PayStatistics
import unnamed.StringDecoder
import unnamed.VipPurchaseManager

/**
 * 自动续费代缴弹框
 */
class AutoRenewalProxyDialog(private val payArgs: VipPurchaseManager, private val resultCallback: Callback2<Int>) : BottomPopupView(payArgs.activity) {

    /**
     * Views are looked up only after super.onCreate has inflated the layout from getImplLayoutId,
     * so initViews must come after it.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * Runs on every display, so statistics and the event are recorded once per appearance rather
     * than once per construction; a null event helper or goods name falls back to an empty string.
     */
    override fun onShow() {
        super.onShow()
        PayStatistics.trackDialogShow(AppContextHolder.getAppContext(), payArgs.product.showGoodsId, StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        EventTracker.trackEvent(payArgs.eventHelper?.eventName?:"", EventTracker.copy(
            payArgs.eventHelper?.activityType?:"",
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            payArgs.product.showGoodsName?:""))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_auto_renewal_proxy
    }

    private fun initViews() {
        val webView = findViewById<SmartWebView<*>>(R.id.webView)
        // The page address is read from app config when the sheet is created, so an already
        // created sheet does not see later config changes.
        webView.loadUrl(AppCfgSettings.getDialogButton())
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            EventTracker.trackEvent(payArgs.eventHelper?.eventName?:"", EventTracker.copy(
                payArgs.eventHelper?.activityType?:"",
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                payArgs.product.showGoodsName?:""))
            // 0 means the user closed without agreeing; the callback fires before dismiss, so the
            // caller gets the result while the sheet is still attached.
            resultCallback.call(0)
            dismiss()
        }
       val btnAgree =  findViewById<TextView>(R.id.btnAgree)
        btnAgree.setOnClickListener {
            EventTracker.trackEvent(payArgs.eventHelper?.eventName?:"", EventTracker.copy(
                payArgs.eventHelper?.activityType?:"",
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                payArgs.product.showGoodsName?:""))
            // 1 signals agreement, which callers tell apart from the close result 0.
            resultCallback.call(1)
            dismiss()
        }
    }
}
