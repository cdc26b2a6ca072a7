/*
 * A centred confirmation popup for applying a multiclass wallpaper that reports the user's choice
 * to two caller-supplied lambdas. The companion show builds and displays it through DialogHelper
 * with back-press and outside-touch dismissal turned off, so only the three buttons close it from
 * the user's side. Close and cancel both run closeCallBack, apply runs useCallback, and each
 * button then dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import kotlinx.android.synthetic.main.dialog_make_sure_use_multiclass_wallpaper.view.*

import unnamed.DialogHelper

/**
 * 套组壁纸二次设置对话框
 */
class MakeSure4UseMulticlassWallpaperDialog(
    var activity: Activity,
    var closeCallBack: (() -> Unit),
    var useCallback: (() -> Unit)
) : BaseCenterPopupView(activity) {

    companion object {
        fun show(
            activity: Activity,
            closeCallback: (() -> Unit),
            useCallback: (() -> Unit)
        ) {
            // Both automatic dismissal paths are off here, so the user can't leave without one of
            // the two callbacks running.
            DialogHelper.DialogBuilder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    MakeSure4UseMulticlassWallpaperDialog(
                        activity,
                        closeCallBack = closeCallback,
                        useCallback = useCallback
                    )
                )
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_use_multiclass_wallpaper
    }

    override fun onCreate() {
        super.onCreate()
        // Each handler invokes its callback first and dismisses afterwards.
        imgClose.setOnClickListener {
            closeCallBack.invoke()
            dismiss()
        }
        tvCancel.setOnClickListener {
            closeCallBack.invoke()
            dismiss()
        }
        tvApply.setOnClickListener {
            useCallback.invoke()
            dismiss()
        }
    }


    /**
     * Caps the width at screen width minus 48dp; for example, a 1080px screen at density 3 gives
     * 1080 - 144 = 936px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }
}
