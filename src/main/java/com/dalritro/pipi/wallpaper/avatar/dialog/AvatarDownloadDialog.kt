/*
 * Shows a centered popup that previews an avatar and offers a download button, but does no
 * downloading itself. A tap on the button records a tracking event and hands control back through
 * the callback with true. The companion object keeps a weak reference to the dialog it last
 * showed, so each show() first closes any earlier dialog and then opens a new one that can't be
 * cancelled. onCreate wires up and styles the views from mode, the avatar's VIP flag and the login
 * and app-mode state, and onShow records a display event.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import java.lang.ref.WeakReference
import unnamed.AppContextHolder
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * 头像下载弹窗
 */
@SuppressLint("ViewConstructor")
class AvatarDownloadDialog(
    context: Context,
    private val bean: AvatarBean,
    private val eventHelper: EventHelper,
    private val mode: Int,
    private val callback: Callback2<Boolean>
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_avatar_download
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Taps within 800 ms of the last accepted one are ignored, so a quick double tap sends one
        // event and one callback.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.btnDownload), 800L) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.createEventParams(
                    StringDecoder.decode(""),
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
            // Only true is ever passed, and this click does not dismiss the dialog; closing
            // through ivClose dismisses without calling the callback at all.
            callback.call(true)
        }
        // A null previewImage becomes an empty string, so Glide still gets a model to load.
        Glide.with(context).load(bean.previewImage ?: "")
            .into(findViewById<ImageView>(R.id.ivAvatar))
        val cdAvatar = findViewById<CardView>(R.id.cdAvatar)
        // Mode 0 gives the preview card the 12dp corner radius, and any other value gives the
        // pipi_dp_178 radius.
        cdAvatar.radius = when (mode) {
            0 -> {
                context.getDimenPixelSize(R.dimen.pipi_dp_12)
            }

            else -> {
                context.getDimenPixelSize(R.dimen.pipi_dp_178)
            }
        }.toFloat()
        // The icon follows the shown avatar's own execVipFeatures, while the tracking events read
        // the flag from eventHelper.bean, which can be a different object.
        findViewById<AddWidgetButton>(R.id.btnDownload).setIcon(
            when (bean.execVipFeatures) {
                1 -> {
                    R.mipmap.ic_avatar_vip_tag
                }

                else -> {
                    R.mipmap.ic_avatar_ad_tag
                }
            }
        )
        // Logged-out users always get bg_common_button_c35; logged-in users get the mipmap
        // background only when the app mode equals the decoded value, otherwise the nature
        // variant.
        findViewById<AddWidgetButton>(R.id.btnDownload).setBackgroundResource(
            when (UserSettingsManager.isLoggedIn()) {
                true -> {
                    when (AppContextHolder.getAppMode()) {
                        StringDecoder.decode("") -> {
                            R.mipmap.bg_dialog_avatar_fragment_btn_download
                        }

                        else -> {
                            R.drawable.bg_common_button_c35_nature
                        }
                    }
                }

                else -> {
                    R.drawable.bg_common_button_c35
                }
            }
        )
    }

    override fun onShow() {
        super.onShow()
        // Runs on each display, after the base class has shown the popup.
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

    companion object {
        /**
         * A weak reference keeps the companion from holding a closed dialog and its Context alive;
         * get() may return null once it has been collected.
         */
        private var currentDialogRef: WeakReference<AvatarDownloadDialog>? = null

        /** 展示头像下载弹窗 */
        fun show(
            context: Context,
            bean: AvatarBean,
            eventHelper: EventHelper,
            avatarDialogMode: Int,
            callback: Callback2<Boolean>
        ) {
            // This guarantees at most one dialog opened through show() is on screen at a time.
            if (currentDialogRef != null) {
                // 关闭上一个弹窗
                dismissCurrent()
            }
            val dialog = AvatarDownloadDialog(
                context, bean,
                eventHelper,
                avatarDialogMode,
                callback
            )
            DialogHelper.DialogBuilder(context)
                .setCancelable(false)
                .asCustom(dialog)
                .show()
            // The reference is stored only after show() is called, so dismissCurrent() acts on the
            // newest dialog.
            currentDialogRef = WeakReference(dialog)
        }

        /** 关闭当前弹窗 */
        fun dismissCurrent() {
            // If the dialog was already collected, this only clears the reference.
            currentDialogRef?.get()?.dismiss()
            currentDialogRef = null
        }
    }
}
