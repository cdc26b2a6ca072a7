/*
 * Shows a full-screen guide for setting the text lock and tells the caller whether the user
 * confirmed. It works like the charge-animation guide but sends no tracking events: an image tap
 * sets closeState to 1, calls onConfirmed and dismisses. A background tap only dismisses.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView

class GuideSetTextLockDialog(var mContext: Context, var callback: TextLockCallback? = null) :
    BaseFullScreenPopupView(mContext) {

    // 记录弹框关闭时的状态
    var closeState = 0

    interface TextLockCallback {
        fun onConfirmed() // 点击确认按钮
        fun onStateChanged(state: Int) // 弹框关闭时的状态变化回调 1=已点击设置 0=未点击设置
    }

    override fun getImplLayoutId(): Int = R.layout.guide_set_text_lock

    override fun bindEvents() {
        super.bindEvents()
        popupContentView.setOnClickListener { dismiss() }
        // The confirm target uses the ivCharge id looked up in this dialog's own layout.
        popupContentView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            closeState = 1 // 设置弹框关闭状态为已设置
            callback?.onConfirmed()
            dismiss()
        }
    }

    override fun trackShow() {
        super.trackShow()
    }

    /**
     * onStateChanged always receives closeState here, which is 0 unless the image was tapped.
     */
    override fun onDismissTrack() {
        super.onDismissTrack()
        // 通知弹框关闭状态变化
        callback?.onStateChanged(closeState)
    }

}
