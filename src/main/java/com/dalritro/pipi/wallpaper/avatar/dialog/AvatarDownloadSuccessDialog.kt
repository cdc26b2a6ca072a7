/*
 * Shows a centered result popup in which both the close icon and the confirm button simply dismiss
 * it, with no callback to the caller. The confirm button's background depends on whether the user
 * is logged in, and each display records a tracking event built from eventHelper.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * 头像下载结果弹窗
 */
class AvatarDownloadSuccessDialog(
    context: Context,
    private val eventHelper: EventHelper
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_avatar_download_success
    }

    override fun onCreate() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
        // Logged-in users get the nature button background and everyone else gets
        // bg_common_button_c35, the same rule as the logged-in and logged-out split in the
        // download dialog.
        findViewById<TextView>(R.id.tvConfirm).setBackgroundResource(
            when (UserSettingsManager.isLoggedIn()) {
                true -> {
                    R.drawable.bg_common_button_c35_nature
                }

                else -> {
                    R.drawable.bg_common_button_c35
                }
            }
        )
    }

    override fun onShow() {
        super.onShow()
        // When eventHelper.bean is null, the exec id falls back to an empty string and the VIP
        // test is false.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventHelper.objectId,
                eventHelper.bean?.execId ?: "",
                StringDecoder.decode(
                    if (eventHelper.bean?.execVipFeatures == 1) "" else ""
                )
            )
        )
    }

}
