/*
 * Shows a bottom popup with two WeChat share buttons and a cancel button. Each share button passes
 * a different integer to `ShareManager.shareWebpage`, and cancel dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.ShareManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.dialog_share.view.*

/**
 * 分享弹窗
 */
class ShareDialog(
    var mContext: Context,
    var belongType: Int = 0,
    var wallPaperBean: WallPaperBean? = null
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()
        // 微信会话
        implView.imgShareWxChat.setOnClickListener {
            // Scene 0 is for a chat session and 1 is for Moments, as the comments mark. Sharing
            // does not dismiss the popup.
            ShareManager.shareWebpage(mContext, 0)
        }
        // 朋友圈
        implView.imgShareWxFriends.setOnClickListener {
            ShareManager.shareWebpage(mContext, 1)
        }
        implView.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
