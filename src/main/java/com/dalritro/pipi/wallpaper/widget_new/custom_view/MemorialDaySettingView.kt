/*
 * A form that edits a memorial day's repeat cycle and date. It inflates its own layout, turns
 * radio button choices into cycle codes and takes dates from a bottom-sheet picker dialog. Each
 * change is written into the bound EditConfig.MemorialDaySetting, the date label is refreshed and
 * the listener is notified. Call bindSetting before editing: until then there is no setting to
 * write to and the label stays unchanged.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import java.util.Calendar

import unnamed.StringDecoder
import unnamed.TimePickerBuilder

class MemorialDaySettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Maps view ids to views found earlier. getCachedView fills it and clearViewCache empties it.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Resolved on first use. The layout is inflated at the top of init, before anything reads
     * these views.
     */
    private val rgCycleTime by lazy {
        findViewById<RadioGroup>(R.id.rgCycleTime)
    }
    private val tvTime by lazy {
        findViewById<TextView>(com.dream.tmbz.R.id.tvTime)
    }

    var listener: SettingChangeListener? = null

    private var setting: EditConfig.MemorialDaySetting? = null
    /**
     * Mirrors the radio group's selection. It filters out callbacks that report no change and
     * chooses the picker's columns.
     */
    private var checkedCycleId: Int = R.id.rbNoRepeating

    interface SettingChangeListener {
        fun onSettingChanged()
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.widget_detail_custom_memorial_day_setting,
            this
        )
        // Reads the group's current selection. The -1 reported after clearCheck is ignored, and so
        // is a repeat of the stored id, which keeps bindSetting from writing back or notifying.
        rgCycleTime.setOnCheckedChangeListener { group, _ ->
            val newCheckedId = group.checkedRadioButtonId
            if (newCheckedId != -1 && newCheckedId != checkedCycleId) {
                checkedCycleId = newCheckedId
                // 周期：1 每年，2 每月，3 每周，0 不重复
                setting?.cycleTime = when (newCheckedId) {
                    R.id.rbPreYear -> 1
                    R.id.rbPreMonth -> 2
                    R.id.rbPreWeek -> 3
                    else -> 0
                }
                updateTimeText()
                listener?.onSettingChanged()
            }
        }
        findViewById<ConstraintLayout>(R.id.clTime).setOnClickListener {
            // Default column mask, kept for the no-repeat, weekly and monthly cycles. Only the
            // yearly cycle replaces it, hiding the first column.
            var type = booleanArrayOf(
                true, true, true, false, false, false
            )
            when (checkedCycleId) {
                R.id.rbPreWeek -> {
                    type = booleanArrayOf(
                        true, true, true, false, false, false
                    )
                }
                R.id.rbPreMonth -> {
                    type = booleanArrayOf(
                        true, true, true, false, false, false
                    )
                }
                R.id.rbPreYear -> {
                    // 每年重复时只显示月日
                    type = booleanArrayOf(
                         false, true, true, false, false, false
                        )
                }
            }

            // Runs when pickView.returnData is called. It stores the chosen date as epoch
            // milliseconds, refreshes the label and notifies the listener.
            val pickView = TimePickerBuilder(context) { date, _ ->
                setting?.time = date.time
                updateTimeText()
                listener?.onSettingChanged()
            }
                .setLayout(R.layout.dialog_widget_custom_memorial_day_setting) { }
                .setType(
                    type
                )
                .run {
                    // The picker opens on the stored time, or on the current time when no setting
                    // is bound. The builder chain then continues on whatever setDate returns.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = setting?.time ?: System.currentTimeMillis()
                    setDate(calendar)
                }
                .setTitleVisible(true)
                .setCancelVisible(true)
                .setCyclic(false) // 设置循环滚动
                .setOutsideCancelable(true)
                .build()

            // The confirm button delivers the selection to the callback above, then closes the
            // dialog.
            pickView.findViewById(com.dream.tmbz.R.id.tvConfirm).setOnClickListener {
                pickView.returnData()
                pickView.dismiss()
            }

            // 拦截背景点击
            pickView.findViewById(com.dream.tmbz.R.id.bg).setOnClickListener { }
            // The window is set up before show: a slide animation, bottom gravity and a width
            // equal to the screen width.
            val dialog = pickView.dialog
            val window: Window? = dialog.getWindow()
            window?.let {
                it.setWindowAnimations(R.style.picker_view_slide_anim)
                it.setGravity(Gravity.BOTTOM)
                it.getAttributes().width = ScreenUtils.getScreenWidth()
            }
            pickView.show()
        }
    }

    fun bindSetting(setting: EditConfig.MemorialDaySetting) {
        this.setting = setting
        // Clearing first means the check below fires a change event. checkedCycleId is already set
        // to the new id by then, so the radio listener skips it and the label is refreshed here
        // instead.
        rgCycleTime.clearCheck()
        this.checkedCycleId = when (setting.cycleTime) {
            1 -> R.id.rbPreYear
            2 -> R.id.rbPreMonth
            3 -> R.id.rbPreWeek
            else -> R.id.rbNoRepeating
        }
        rgCycleTime.check(this.checkedCycleId)
        updateTimeText()
    }

    private fun updateTimeText() {
        val setting = this.setting ?: return
        // Uses the same cycle codes as the radio listener: 1, 2 and 3, with anything else treated
        // as no repeat.
        val textFormat = when (setting.cycleTime) {
            1 -> StringDecoder.emptyString("")
            2 -> StringDecoder.emptyString("")
            3 -> StringDecoder.emptyString("")
            else -> StringDecoder.emptyString("")
        }
        tvTime.text = TimeUtils.millis2String(setting.time, textFormat)
    }

    /**
     * Only non-null results are cached, so an id that is not found is searched again on every
     * call. Cached views stay until clearViewCache runs.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
