/*
 * Shows a centered popup after a successful auto-renewal purchase and fills in the product's
 * free-day count when it is positive. The confirm button and the close icon each log an event and
 * dismiss the popup. onShow logs an impression that includes the product name. onDismiss always
 * forwards close to the callback, so every exit path ends in the same callback whichever control
 * was used.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_pay_successful_for_auto_renewal.view.*
import unnamed.EventTracker
import unnamed.PaySuccessfulDialogCallback
import unnamed.StringDecoder
import unnamed.VipPurchaseManager

/*
 * 购买成功弹窗，用于自动续费
 */
class PaySuccessful4AutoRenewalDialog(
    var payArg: VipPurchaseManager,
    var callback: PaySuccessfulDialogCallback
) : BaseCenterPopupView(payArg.activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_successful_for_auto_renewal
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val freeDay = payArg.product.freeDay
        // With zero or negative free days, tvInfo keeps the layout's own text. For example, 7
        // builds a decoded prefix, then "7", then a decoded suffix.
        if (freeDay > 0) {
            val string = StringDecoder.decode("") + freeDay + StringDecoder.decode("")
            tvInfo.text = string
        }

        tvSure.setOnClickListener {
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
    }

    override fun onShow() {
        super.onShow()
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
     * Runs after either button's dismiss, so callback.close fires whichever control closed the
     * popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        callback.close()
    }
}
