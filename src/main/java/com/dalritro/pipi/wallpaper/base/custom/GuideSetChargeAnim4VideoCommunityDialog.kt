/*
 * Shows a full-screen guide that plays a looping-finger animation over a charge button. Tapping
 * the charge view calls ChargeCallback.onConfirm and then dismisses. The close button only
 * dismisses. Three seconds after the views are bound, the popup also closes itself if auto-dismiss
 * is enabled.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import kotlinx.android.synthetic.main.guide_set_charge_anim_for_video_community.view.*

class GuideSetChargeAnim4VideoCommunityDialog constructor(context: Context, callback: ChargeCallback? = null) :
    BaseFullScreenPopupView(context) {
    var mContext = context
    var callback = callback
    override fun onBindViews() {
        super.onBindViews()

        // 动画引导
        imgChargeGuideFinger?.visibility = View.VISIBLE
        val animation =
            AnimationUtils.loadAnimation(mContext, R.anim.charge_detail_guide)
        imgChargeGuideFinger.startAnimation(animation)

        closeButton.setOnClickListener {
            onCloseClick()
        }
        // ivCharge is looked up inside closeButton's view tree, so in the layout it must sit
        // within closeButton.
        closeButton.ivCharge.setOnClickListener {
            onChargeClick()
        }
        // The timer is posted on the finger view, 3000 ms after binding. isAutoDismissEnabled is
        // read when the timer fires, not when it is posted.
        imgChargeGuideFinger?.postDelayed({
            autoDismiss()
        }, 3000)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onChargeClick() {
        // onConfirm runs before dismiss(), so the callback runs while the popup is still showing.
        callback?.onConfirm()
        dismiss()
    }

    private fun autoDismiss() {
        if (isAutoDismissEnabled) {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_set_charge_anim_for_video_community
    }

    interface ChargeCallback {
        fun onConfirm()
        fun onProgress(time: Int)
    }
}
