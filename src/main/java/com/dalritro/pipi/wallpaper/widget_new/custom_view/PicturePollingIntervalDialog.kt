/*
 * Fills a non-cyclic wheel with the interval names in enum order, so a wheel index is also an
 * index into values(). Confirm passes the chosen enum to onSelected and closes the dialog; cancel
 * closes it without calling onSelected.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.pipi.wallpaper.view.wheel.view.WheelView

/**
 * 图片轮播间隔的选择弹窗：滚轮列出可选间隔，确定时把选中的间隔交给 [onSelected]。
 */
@SuppressLint("ViewConstructor")
class PicturePollingIntervalDialog(
    context: Context,
    private val onSelected: (PollingIntervalEnum) -> Unit
) : BaseBottomPopupView(context) {

    /** 可选的轮播间隔：[time] 毫秒，[enumName] 显示的名称 */
    enum class PollingIntervalEnum(val time: Long, val enumName: String) {
        ThreeSecond(3_000L, "3秒"),
        FiveSecond(5_000L, "5秒"),
        TenSecond(10_000L, "10秒"),
        ThirtySecond(30_000L, "30秒"),
        OneMinute(60_000L, "1分钟"),
        FiveMinute(300_000L, "5分钟")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_picture_polling_time

    override fun onCreate() {
        super.onCreate()
        val values = PollingIntervalEnum.values()
        val wheel = findViewById<WheelView>(R.id.exemptDisturbTimeWheel)
        wheel.setCyclic(false)
        wheel.setItems(values.map { it.enumName })
        // The wheel always opens on the first entry, 3 seconds, whatever was chosen before.
        wheel.currentItem = 0
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // The wheel is read at click time, so the last position scrolled to wins.
            onSelected(values[wheel.currentItem])
            dismiss()
        }
    }
}
