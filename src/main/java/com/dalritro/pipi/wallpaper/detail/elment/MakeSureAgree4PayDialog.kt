/*
 * A payment-consent popup whose agree button stays disabled while a per-second countdown runs. The
 * countdown starts in onCreate from the ad config's remaining time. Each tick is posted on tvAgree
 * one second later and decides whether to schedule the next one, and onDismiss removes any pending
 * tick. Agree and cancel record an event and dismiss, and only agree passes 1 to the callback. Two
 * other links open a URL assembled from a user setting and leave the popup open.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager

import kotlinx.android.synthetic.main.dialog_make_sure_agree_for_pay_dialog.view.*

import unnamed.Browser
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * 支付确认弹窗
 */
class MakeSureAgree4PayDialog(
    context: Context,
    var callback: (menuType: Int) -> Unit
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_agree_for_pay_dialog
    }

    override fun onCreate() {
        super.onCreate()
        startCountdown()
        setupClickListeners()
    }

    /**
     * Read once at construction; if the config or its value is null, it falls back to 3 seconds.
     */
    private var countdownSeconds = AdManager.adConfig?.alipayRemainTime ?: 3
    /**
     * Kept in a single field so the same instance that is posted can later be removed in
     * onDismiss.
     */
    private val countdownRunnable = Runnable { tickCountdown() }

    private fun setupClickListeners() {
        tvCancel.setOnClickListener { handleCancelClick() }
        tvAgree.setOnClickListener { handleAgreeClick() }
        tvAgreeVip.setOnClickListener { handleVipAgreeClick() }
        tvAgreeAuto.setOnClickListener { handleAutoAgreeClick() }
    }

    private fun handleAutoAgreeClick() {
        // The URL is decoded fragments interleaved with the dialog-button setting and this label.
        val label = StringDecoder.decode("")
        val setting = UserSettingsManager.getDialogButton()
        Browser.openUrl(
            context,
            StringDecoder.decode("") + setting
                    + StringDecoder.decode("") + label
                    + StringDecoder.decode("")
        )
    }

    private fun handleVipAgreeClick() {
        val label = StringDecoder.decode("")
        // Same URL pattern as the auto-agree link, built from the dialog-title setting instead.
        val setting = UserSettingsManager.getDialogTitle()
        Browser.openUrl(
            context,
            StringDecoder.decode("") + setting
                    + StringDecoder.decode("") + label
                    + StringDecoder.decode("")
        )
    }

    private fun tickCountdown() {
        // Decrements first, then redraws; updateAgreeButton alone decides whether another tick is
        // posted.
        countdownSeconds--
        updateAgreeButton()
    }

    private fun handleAgreeClick() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dismiss()
        // The callback receives 1 only from this button; cancel never invokes it.
        callback.invoke(1)
    }

    private fun handleCancelClick() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dismiss()
    }

    private fun startCountdown() {
        updateAgreeButton()
    }

    private fun updateAgreeButton() {
        // Trace with 3: the button shows 3 and a tick is posted, then it shows 2 and 1, and at 0
        // the button is enabled and no further tick is scheduled.
        if (countdownSeconds > 0) {
            tvAgree.text = StringDecoder.decode("") + countdownSeconds + StringDecoder.decode("")
            tvAgree.postDelayed(countdownRunnable, 1000)
            tvAgree.isEnabled = false
        } else {
            tvAgree.text = StringDecoder.decode("")
            tvAgree.isEnabled = true
        }
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onShow() {
        super.onShow()
        // The third parameter is left at its default value
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancels a queued tick so it can't update the button after the popup has closed.
        tvAgree.removeCallbacks(countdownRunnable)
    }
}
