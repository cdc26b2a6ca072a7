/*
 * Shows a full-width centered dialog that offers to turn on auto-renewal, fills in bonus day
 * counts from the purchase arguments and forwards a confirmed tap to the pay callback. onCreate
 * sets the texts before attaching listeners, and onShow records an event each time the dialog
 * appears. Closing only records an event and dismisses, without calling the callback.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.EventTracker
import unnamed.PayCallback2
import unnamed.StringDecoder
import unnamed.VipPurchaseManager

/**
 * 开通自动续费弹框
 */
class OpenAutoRenewalDialog(var payArg: VipPurchaseManager, var callback:PayCallback2) :BaseCenterPopupView(payArg.activity) {
    /**
     * Returning the full screen width as the maximum lets the centered popup span edge to edge
     * instead of being held to the base popup's limit.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_auto_renwal
    }

    private fun initListeners() {
        val imgClose: ImageView = findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.emptyString(""), EventTracker.copy(StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")))

            dismiss()
        }

        val tvOpen: TextView = findViewById(R.id.tvOpen)
        // The event is recorded before the debounce check, so a rejected rapid second tap is still
        // tracked even though it does not start payment.
        tvOpen.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.emptyString(""),
                EventTracker.copy(StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                    payArg.product.showGoodsName?:""))

            // 防止重复点击
            if (!DebouncingUtils.isValid(tvOpen, 1000L)) {
                // A tap within 1000 ms of the last accepted one on this view leaves the lambda
                // here, skipping both onPayClick and dismiss, so a double tap cannot pay twice.
                return@setOnClickListener
            }
            // The callback runs before dismiss, so the payment flow starts while the dialog is
            // still attached.
            callback.onPayClick()
            dismiss()
        }
    }

    private fun showPayInfo() {
        //实际选择的VIP数据
        val selectVipCfg = payArg.selectedProduct
        // When no product is selected, or its freeDay is zero or less, tvVipInfo keeps whatever
        // text the layout defines.
        if (selectVipCfg != null) {
            val freeDay = selectVipCfg.freeDay
            if (freeDay > 0) {
                // 展示所选商品的赠送天数
                val vipDay = freeDay.toString() + StringDecoder.emptyString("")
                val tvVipInfo: TextView = findViewById(R.id.tvVipInfo)
                tvVipInfo.setText(vipDay)
            }
        }

        //赠送信息
        val freeDay = payArg.product.freeDay
        //span显示富文本
        SpanUtils.with(findViewById<TextView>(R.id.tvInfo))
            .append(StringDecoder.emptyString("")).setForegroundColor(Color.parseColor(StringDecoder.emptyString("")))
            .append("$freeDay" + StringDecoder.emptyString("")).setForegroundColor(Color.parseColor(StringDecoder.emptyString("")))
            .create()
        //免费天数
        val fee = "+$freeDay" + ""
        // The count is prefixed with a plus sign, for example freeDay 7 gives "+7". This count and
        // tvInfo use product rather than selectedProduct, so they can differ from the figure in
        // tvVipInfo.
        val tvFreeNum: TextView = findViewById(R.id.tvFreeNum)
        tvFreeNum.setText(fee)
    }

    /**
     * showPayInfo runs first so the texts are filled in before any button can be tapped.
     */
    override fun onCreate() {
        super.onCreate()
        // 支付信息
        showPayInfo()
        initListeners()
    }


    /**
     * Recorded on every appearance, with a null goods name sent as an empty string.
     */
    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(StringDecoder.emptyString(""),
            EventTracker.copy(StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
                payArg.product.showGoodsName?:""))


    }

}
