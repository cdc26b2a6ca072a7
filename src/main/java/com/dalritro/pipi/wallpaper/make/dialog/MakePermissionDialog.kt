/*
 * Centred popup that explains a permission and reports which of its two buttons was pressed. For
 * the reject type it replaces the details text with a copy in which a few characters are coloured.
 * Each button dismisses the popup before notifying the callback, which may be null.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_make_permission.view.*
import unnamed.StringDecoder

/**
 * @Deseription: 自制充电动画权限提示
 */
class MakePermissionDialog(val activity: Activity, val dialogType: PermissionDialogType,
                           val callback: PermissionCallback?) : BaseCenterPopupView(activity) {

    override fun initViews() {
        super.initViews()
        if (dialogType == PermissionDialogType.reject) {
            //突出显示部分文字
            val text = StringDecoder.decode("")
            val builder = SpannableStringBuilder(text)
            val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")))
            // The span covers indices 2 to 4, since the end index 5 is exclusive. The decoded text
            // must be at least 5 characters long or setSpan throws.
            builder.setSpan(colorSpan,2,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            makePermissionDetails.text = builder
        }
        makePermissionSure.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        makePermissionClose.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_make_permission


    /**
     * The implementer gets onConfirm from the confirm button and close from the close button, each
     * after dismissal.
     */
    interface PermissionCallback{
        fun onConfirm()
        fun close()
    }
}
