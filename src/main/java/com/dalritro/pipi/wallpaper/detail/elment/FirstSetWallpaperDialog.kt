/*
 * A centred popup that shows the first-set-wallpaper hint. The close icon only dismisses it, while
 * the confirm button dismisses it and then notifies the optional listener.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import kotlinx.android.synthetic.main.layout_dialog_first_set_wallpaper_hint.view.*

/**
 * 首次壁纸应用对话框
 */
class FirstSetWallpaperDialog(mContext: Context) : BaseCenterPopupView(mContext) {
    interface ClickListener {
        fun onClick();
    }

    var clickListener: ClickListener? = null
    // Returns the dialog itself, so the listener can be attached in the same expression that
    // builds it.
    fun withClickListener(clickListener: ClickListener): FirstSetWallpaperDialog {
        this.clickListener = clickListener
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_first_set_wallpaper_hint
    }

    override fun onCreate() {
        super.onCreate()
        imgFirstSetWallPaperClose.setOnClickListener { dismiss() }
        tvFirstSetWallPaperSure.setOnClickListener {
            dismiss()
            // With no listener set, confirming simply closes the dialog.
            clickListener?.onClick()
        }
    }
}
