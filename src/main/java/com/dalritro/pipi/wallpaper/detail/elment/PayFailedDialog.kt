/*
 * Shows a pay-failed popup at most the screen width less 64 dp wide, and reports analytics through
 * EventTracker when it appears and when either button is tapped. The init block picks eventName
 * and activityType, preferring non-empty values from eventHelper over decoded defaults, and all
 * three tracking calls reuse them. Retain sends product, execId, page and pay-mode data, then
 * passes 1 to callBack; close sends only the page and passes 0. Both handlers dismiss the popup
 * after the callback.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 支付失败弹窗
 */
class PayFailedDialog(
    context: Context,
    var callBack: Callback2<Int>,
    var vipProductBean: VipProductBean?,
    var eventHelper: EventHelper?,
) : BaseCenterPopupView(context) {

    var eventName: String = StringDecoder.decode("")
    var activityType: String = StringDecoder.decode("")

    init {
        // eventHelper 中有值时覆盖默认值
        if (!TextUtils.isEmpty(eventHelper?.eventName ?: "")) {
            eventName = eventHelper?.eventName ?: ""
        }

        if (!TextUtils.isEmpty(eventHelper?.activityType ?: "")) {
            activityType = eventHelper?.activityType ?: ""
        }
    }

    /**
     * Example: on a 1080 px screen at 3x density, 64 dp is 192 px, so the popup is at most 888 px
     * wide.
     */
    override fun getMaxWidth(): Int =
        ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_failed

    override fun initClickListeners() {
        super.initClickListeners()
        // 保留按钮点击
        contentView.findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            val productName = vipProductBean?.showGoodsName ?: ""
            val execId = eventHelper?.bean?.execId ?: ""
            val fromPage = eventHelper?.fromPage ?: ""
            // Pay mode falls back to code 1 when eventHelper or its payMode is null.
            val payType = eventHelper?.payMode?.code ?: 1
            EventTracker.trackEvent(
                eventName,
                EventTracker.createEvent(
                    activityType,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    payType,
                    productName,
                    execId,
                    fromPage,
                )
            )
            // 1 marks the retain button and close sends 0, so the caller can tell the two apart.
            callBack.call(1)
            dismiss()
        }

        // 关闭点击
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            val fromPage = eventHelper?.fromPage ?: ""
            EventTracker.trackEvent(
                eventName,
                EventTracker.createEvent(
                    activityType,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    fromPage,
                )
            )
            callBack.call(0)
            dismiss()
        }
    }

    /**
     * The exposure event carries the same product, execId, page and pay-mode values as the retain
     * click, but with two decoded fields instead of three.
     */
    override fun reportExposure() {
        super.reportExposure()
        val productName = vipProductBean?.showGoodsName ?: ""
        val execId = eventHelper?.bean?.execId ?: ""
        val fromPage = eventHelper?.fromPage ?: ""
        val payType = eventHelper?.payMode?.code ?: 1
        EventTracker.trackEvent(
            eventName,
            EventTracker.createEvent(
                activityType,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                payType,
                productName,
                execId,
                fromPage,
            )
        )
    }
}
