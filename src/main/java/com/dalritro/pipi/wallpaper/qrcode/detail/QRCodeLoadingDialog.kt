/*
 * Provides a centered loading popup for QR code work, whose companion returns an XPopup loading
 * view that is already showing, so callers hold it only to dismiss it.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import com.lxj.xpopup.impl.LoadingPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.lxj.xpopup.XPopup

/**
 * 二维码加载中弹窗
 */
class QRCodeLoadingDialog(context: Context) : BaseCenterPopupView(context) {

    companion object LoadingViewFactory {
        /**
         * 创建加载弹窗并立即显示
         */
        fun createLoadingView(context: Context): LoadingPopupView {
            return XPopup.Builder(context)
                .asLoading("", R.layout.dialog_qr_code_loading)
                .apply { show() }
        }
    }
}
