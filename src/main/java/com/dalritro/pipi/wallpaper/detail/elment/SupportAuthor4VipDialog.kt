/*
 * Shows a bottom popup with the author's avatar, a close icon and a VIP grant button. `onCreate`
 * registers the popup with `WallPaperModuleHelper` through a weak reference, and `onDismiss`
 * clears that registration. Showing, closing and granting each track an event. Granting navigates
 * to the VIP flow with the same `eventHelper` but leaves the popup open.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.dialog_support_author_for_vip.view.*
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.VipNavigator

/**
 * 支持作者弹窗
 */
class SupportAuthor4VipDialog(
    var mContext: Context,
    var eventHelper: EventHelper
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_support_author_for_vip
    }

    override fun onCreate() {
        super.onCreate()
        // 登记当前弹窗
        WallPaperModuleHelper.setPopupView(WeakReference(this))
        // 关闭
        implView.imgClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // This dismissal later triggers `onDismiss`, which clears the registration.
            dismiss()
        }

        // 作者头像
        eventHelper.bean?.execAuthorPhoto?.headUrl?.let {
            Glide.with(context).load(it).placeholder(R.mipmap.img_dialog_author).into(implView.imgAuthorPhoto)
        }

        // 发放会员
        implView.tvGrantVip.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The popup stays open while navigating, and the registration is kept until it is
            // dismissed.
            VipNavigator.navigateToVip(mContext, eventHelper)
        }
    }

    override fun onShow() {
        super.onShow()
        // When the bean or its `execId` is null, the last event field falls back to an empty
        // string.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventHelper.bean?.execId ?: ""
            )
        )
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // 清除登记的弹窗
        WallPaperModuleHelper.setPopupView(null)
    }
}
