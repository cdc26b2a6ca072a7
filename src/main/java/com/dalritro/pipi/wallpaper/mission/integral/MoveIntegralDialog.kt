/*
 * Full-screen popup that sends a tracking event when it is created and shows two image buttons.
 * The exchange button records an event, calls IntegralExchangeHelper with the application context,
 * then closes the popup. The close button records an event and closes.
 */
package com.dalritro.pipi.wallpaper.mission.integral

import android.app.Activity
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.EventTracker
import unnamed.IntegralExchangeHelper
import unnamed.StringDecoder

/**
 * 任务模块 - 积分兑换对话框
 */
class MoveIntegralDialog(var mContext: Activity) : BaseFullScreenPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        // Tracking runs before the listeners are attached, so one event is sent on each onCreate
        // whether or not the user taps anything.
        loadAd()
        setupClickListeners()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_move_integral
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.exchange).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            // Passing the application context gives the helper a context that outlives this
            // activity.
            IntegralExchangeHelper.exchange(mContext.applicationContext)
            // The popup closes as soon as the exchange call returns.
            dismiss()
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            dismiss()
        }
    }

    /** 上报弹窗展示事件 */
    private fun loadAd() {
        val analytics = EventTracker
        analytics.track(
            StringDecoder.decode(""),
            analytics.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * Builds four params with the given scene value in the third slot, then sends them under a
     * decoded event name.
     */
    private fun trackEvent(sceneType: String) {
        val analytics = EventTracker
        analytics.track(
            StringDecoder.decode(""),
            analytics.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                sceneType.toString(),
                StringDecoder.decode("")
            )
        )
    }
}
