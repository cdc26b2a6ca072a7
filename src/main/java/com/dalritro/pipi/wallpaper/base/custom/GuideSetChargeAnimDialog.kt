/*
 * Shows a full-screen guide that leads the user to set the charge animation, and reports to the
 * caller whether they went ahead. Tapping the image tracks an event, sets closeState to 1, calls
 * onConfirmed and then dismisses. Tapping anywhere else on the content only dismisses. When the
 * dismiss tracking runs, an exit event is sent only if closeState is not 1. After that,
 * onStateChanged receives closeState, so one instance reports 1 after a confirm and 0 after any
 * other close.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.EventTracker
import unnamed.StringDecoder

class GuideSetChargeAnimDialog(var mContext: Context, var callback: ChargeAnimCallback? = null) :
    BaseFullScreenPopupView(mContext) {

    // 记录弹框关闭时的状态
    var closeState = 0

    interface ChargeAnimCallback {
        fun onConfirmed() // 点击确认按钮
        fun onStateChanged(state: Int) // 弹框关闭时的状态变化回调 1=已点击设置 0=未点击设置
    }

    override fun getImplLayoutId(): Int = R.layout.guide_set_charge_anim

    override fun bindEvents() {
        super.bindEvents()
        // A tap anywhere on the content that the image does not consume closes the popup and
        // leaves closeState at 0.
        popupContentView.setOnClickListener { dismiss() }
        popupContentView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            )
            // This is set before dismiss() so that onDismissTrack reads 1, which skips the exit
            // event and reports 1.
            closeState = 1 // 设置弹框关闭状态为已设置
            callback?.onConfirmed()
            dismiss()
        }
    }

    override fun trackShow() {
        super.trackShow()
        // 开机充电动画设置引导页展示
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
    }

    override fun onDismissTrack() {
        super.onDismissTrack()
        // The exit event is sent only when the user closed the popup without confirming.
        if (closeState != 1) {
            // 开机充电动画设置引导页退出
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            )
        }
        // 通知弹框关闭状态变化
        callback?.onStateChanged(closeState)
    }

}
