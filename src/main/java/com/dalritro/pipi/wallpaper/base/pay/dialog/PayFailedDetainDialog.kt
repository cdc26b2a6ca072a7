/*
 * Shows a bottom popup after a failed payment, with the product's price and free-day info, a
 * countdown from 180 seconds, and a button that reopens payment. initView starts a Timer whose
 * task lowers count once per second and posts the formatted text to the main thread. onDismiss
 * cancels that timer. The state field links the open button to dismissal: tapping open calls
 * onOpen and sets state to 1, so onDismiss skips the close callback. Any other dismissal leaves
 * state at 0 and reports close.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.dialog_pay_failed_detain.view.*
import unnamed.EventTracker
import unnamed.PayFailedDetainDialogCallback
import unnamed.StringDecoder
import unnamed.VipPurchaseManager

/*
 * 支付流程窗口-支付失败后的挽留界面
 */
class PayFailedDetainDialog(
    var payArg: VipPurchaseManager,
    var payFailedDetainDialogCallback: PayFailedDetainDialogCallback,
) : BaseBottomPopupView(payArg.activity) {
    /**
     * 0 means the dialog was left without tapping open. Only the open button sets it to 1, and
     * onDismiss reads it to decide whether to call close.
     */
    var state = 0
    var timer = Timer()
    /**
     * Seconds left in the countdown. The task decrements before it displays anything, so the first
     * value shown is 179.
     */
    var count = 180

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_failed_detain
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        initListener()
    }

    override fun initView() {
        val productPrice = payArg.product.showAmount
        tvPrice.text = productPrice
        val info = payArg.product.freeDay.toString() + StringDecoder.decode("")
        tvInfo.text = info

        // Runs at once and then every 1000 ms on the Timer's own thread, so label text is set
        // through postToMain. When count reaches 0 the timer cancels itself and the label is
        // hidden.
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    count--
                    if (count <= 0) {
                        timer.cancel()
                        tvCountInfo.visibility = View.GONE
                    } else {
                        tvCountInfo.visibility = View.VISIBLE
                        var str = StringDecoder.decode("") + formatCountdown(count)
                        postToMain { tvCountInfo.text = str }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 0, 1000)
    }

    /**
     * Splits a number of seconds into minutes and seconds joined by a colon. For example, 179
     * gives 2 and 59. Any part below 10 gets a decoded prefix before its digits.
     */
    private fun formatCountdown(timeout: Int): String {
        var countTime = ""
        val str: String
        val minutes = timeout / 60
        str = if (minutes < 10) {
            StringDecoder.decode("") + minutes
        } else {
            minutes.toString()
        }
        countTime += "$str:"
        val second = timeout % 60
        countTime += if (second < 10) {
            StringDecoder.decode("") + second
        } else {
            second.toString()
        }
        return countTime
    }

    private fun initListener() {
        imgClose.setOnClickListener {
            EventTracker.trackEvent(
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

        tvOpen.setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    payArg.product.showGoodsName ?: ""
                )
            )
            // The event is tracked before this check, so repeat taps within 1000 ms are still
            // reported but do not call onOpen again.
            if (!DebouncingUtils.isValid(tvOpen, 1000L)) return@setOnClickListener
            payFailedDetainDialogCallback.onOpen()
            state = 1
            dismiss()
        }

    }

    override fun onShow() {
        super.beforeShow()
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                payArg.product.showGoodsName ?: ""
            )
        )
    }

    /**
     * Cancelling the timer here stops the countdown however the dialog is dismissed, whether
     * through the close icon or the open button.
     */
    override fun onDismiss() {
        super.onDismiss()
        timer.cancel()
        if (state == 0) {
            payFailedDetainDialogCallback.close()
        }
    }
}
