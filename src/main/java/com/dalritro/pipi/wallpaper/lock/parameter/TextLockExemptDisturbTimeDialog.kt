/*
 * Bottom popup with a non-cyclic wheel that lists each ExemptDisturbTimeEnum by display name, in
 * declaration order, starting on the first. The confirm button maps the wheel's current index back
 * to the enum at that index, passes it to onSelected and then dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.lock.parameter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.pipi.wallpaper.view.wheel.view.WheelView

/**
 * 文字锁免打扰时间的选择弹窗：滚轮列出可选时长，确定时把选中的一项交给 [onSelected]
 * （文字锁解开后这段时间内不再锁上，见 TextLockManager.setRebindInterval）。
 * 可选项在源码里没有留下，这里取一组常用时长。
 */
@SuppressLint("ViewConstructor")
class TextLockExemptDisturbTimeDialog(
    context: Context,
    private val onSelected: (ExemptDisturbTimeEnum) -> Unit
) : BaseBottomPopupView(context) {

    /** 可选的免打扰时长：[time] 毫秒，[enumName] 显示的名称 */
    enum class ExemptDisturbTimeEnum(val time: Long, val enumName: String) {
        /**
         * time is in milliseconds; for example, FiveMinute is 5 × 60 × 1000 = 300_000.
         */
        Immediately(1_000L, "立即"),
        OneMinute(60_000L, "1分钟"),
        FiveMinute(300_000L, "5分钟"),
        TenMinute(600_000L, "10分钟"),
        ThirtyMinute(1_800_000L, "30分钟"),
        OneHour(3_600_000L, "1小时")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_exempt_disturb_time

    override fun onCreate() {
        super.onCreate()
        val values = ExemptDisturbTimeEnum.values()
        val wheel = findViewById<WheelView>(R.id.exemptDisturbTimeWheel)
        wheel.setCyclic(false)
        wheel.setItems(values.map { it.enumName })
        wheel.currentItem = 0
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // This works because the wheel's items were built from values in the same order, so
            // wheel index i is values[i].
            onSelected(values[wheel.currentItem])
            dismiss()
        }
    }
}
