/*
 * Shows a centered popup that explains the location feature and reports a result code to the
 * caller: 0 when the close icon is tapped, 1 when the open button is tapped. Each tap dismisses
 * the popup.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback2

/**
 * 组件区域选择-显示定位功能说明弹窗
 * @param resultCallback 结果回调，0为取消，1为确定
 */
@SuppressLint("ViewConstructor")
class AreaLocationRationaleDialog(
    context: Context,
    private val resultCallback: Callback2<Int>,
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_area_location_rationale

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // The callback runs before dismiss is requested, so the caller gets the code first.
            resultCallback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            resultCallback.call(1)
            dismiss()
        }
    }
}
