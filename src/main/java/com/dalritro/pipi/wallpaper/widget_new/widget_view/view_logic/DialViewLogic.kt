/*
 * Fills three dial widget layouts, plus a fallback layout, with data from the clock, a
 * device-status snapshot, the step store and weather, and applies the user's background, alpha and
 * text-color settings. Each public method takes the inflated view and the WidgetEntity, branches
 * on widget.code against WidgetType codes, looks up child views by id and writes into them. The
 * class keeps no state. Each call reads fresh values from Calendar.getInstance() or
 * NewAppWidgetManager.getDeviceStatusFlow(), so the methods can run in any order. The
 * customization methods pass the ClockCustomConfig values on to the applier helpers.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import java.util.Calendar
import java.util.TimeZone
import unnamed.BackgroundColorApplier
import unnamed.IconMapper
import unnamed.ImageAlphaApplier
import unnamed.LunarCalendar
import unnamed.StepRecordStore
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

/**
 * 表盘小部件视图逻辑处理器
 * 负责处理表盘类型小部件的view更新
 */
class DialViewLogic {
    /**
     * 更新表盘内容（日期、电量、存储等）
     */
    fun updateDialContent(
        view: View,
        context: Context,
        widget: WidgetEntity
    ) {
        // The code is read once and compared with == in the when below, so the first matching
        // branch wins. Every code that matches none of the three dial types falls into the final
        // else branch.
        val type = widget.code

        when {
            type == WidgetType.Clock_Dial_Simple.code -> {
                // 简约表盘 - 更新星期和日期
                val calendar = Calendar.getInstance()
                // DAY_OF_WEEK runs from SUNDAY to SATURDAY, and each value maps to its own decoded
                // label. The else branch leaves the weekday text empty.
                val dayOfWeek = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> StringDecoder.decode("")
                    Calendar.MONDAY -> StringDecoder.decode("")
                    Calendar.TUESDAY -> StringDecoder.decode("")
                    Calendar.WEDNESDAY -> StringDecoder.decode("")
                    Calendar.THURSDAY -> StringDecoder.decode("")
                    Calendar.FRIDAY -> StringDecoder.decode("")
                    Calendar.SATURDAY -> StringDecoder.decode("")
                    else -> ""
                }
                view.findViewById<TextView>(R.id.tvWeekDay).text = dayOfWeek
                // The day of the month is shown without padding, so the 5th appears as "5".
                view.findViewById<TextView>(R.id.tvDay).text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
            type == WidgetType.XPanel_Dial_Vintage.code -> {
                // 复古表盘 - 更新农历、电量、存储空间等
                val tvLunar = view.findViewById<TextView>(R.id.tvLunar)
                // Some ids come from com.dream.tmbz.R rather than the app's own R. Each id looked
                // up here must exist in the inflated layout, because the text is set directly on
                // the result of findViewById.
                val tvBattery = view.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
                val tvStep = view.findViewById<TextView>(R.id.tvStep)

                // The status is taken once, so the battery and storage texts come from the same
                // snapshot.
                val status = NewAppWidgetManager.getDeviceStatusFlow()
                // The status field storageIndex is written as a percentage into the battery text,
                // for example 73 becomes "73%".
                tvBattery.text = "${status.storageIndex}%"
                tvStorage.text = "${status.totalSpace.usedPercentInt}%"

                // 获取农历
                val calendar = Calendar.getInstance()
                // The time zone is set before any field is read, so the year, month and day below
                // follow that zone rather than the device default.
                calendar.timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
                // Calendar.MONTH is zero-based, so 1 is added. March is month 2, which is passed
                // as 3.
                val cl = LunarCalendar.convert(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                // Only element 2 of the converted array is turned into text with dayText. It
                // follows a fixed decoded prefix.
                tvLunar.text = StringDecoder.decode("") + LunarCalendar.dayText(cl[2])
                // Today's step count is shown as a plain integer with no unit.
                tvStep.text = StepRecordStore.getTodaySteps().toString()
            }
            type == WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // 碎片感表盘 - 更新更多数据
                val tvBattery = view.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
                val tvStep = view.findViewById<TextView>(R.id.tvStep)
                val tvBrightness = view.findViewById<TextView>(R.id.tvBrightness)
                val pbMemory = view.findViewById<CircularProgressBar>(R.id.pbMemory)
                val tvMemory = view.findViewById<TextView>(R.id.tvMemory)

                val status = NewAppWidgetManager.getDeviceStatusFlow()
                tvBattery.text = "${status.storageIndex}%"
                tvStorage.text = "${status.totalSpace.usedPercentInt}%"
                tvStep.text = StepRecordStore.getTodaySteps().toString()
                // The status field storageLimit is shown with a percent sign in the brightness
                // text.
                tvBrightness.text = "${status.storageLimit}%"
                // The progress bar gets the float from getUsedPercent(), while the text beside it
                // uses the integer usedPercentInt.
                pbMemory.progress = status.availableSpace.getUsedPercent()
                tvMemory.text = "${status.availableSpace.usedPercentInt}%"
            }

            else -> {
                // 其他表盘 - 更新电量和存储进度
                val pbBattery = view.findViewById<SimpleSectorProgressBar>(com.dream.tmbz.R.id.pbBattery)
                val tvBattery = view.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)
                val pbStorage = view.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)

                val status = NewAppWidgetManager.getDeviceStatusFlow()
                // The integer storageIndex is widened to a float for the sector bar, so 73 becomes
                // 73.0f.
                pbBattery.progress = status.storageIndex.toFloat()
                // SpanUtils builds two spans. The number is drawn at size 10 and the decoded
                // suffix at size 8, and each setFontSize applies to the append just before it.
                SpanUtils.with(tvBattery)
                    .append("${status.storageIndex}")
                    .setFontSize(10, true)
                    .append(StringDecoder.decode(""))
                    .setFontSize(8, true)
                    .create()

                // The float percentage drives the bar. The text truncates it with toInt(), so 64.8
                // shows as "64".
                val storageProgress = status.totalSpace.getUsedPercent()
                pbStorage.progress = storageProgress
                SpanUtils.with(tvStorage)
                    .append("${storageProgress.toInt()}")
                    .setFontSize(10, true)
                    .append(StringDecoder.decode(""))
                    .setFontSize(8, true)
                    .create()
            }
        }
    }

    /**
     * 更新背景
     */
    fun updateBackground(
        view: View,
        context: Context,
        widget: WidgetEntity,
        customConfig: ClockCustomConfig
    ) {
        val type = widget.code
        when {
            // Only the three dial codes are handled here. Any other code leaves the background
            // unchanged.
            type == WidgetType.Clock_Dial_Simple.code ||
            type == WidgetType.XPanel_Dial_Vintage.code ||
            type == WidgetType.XPanel_Dial_Broken_Screen.code -> {
                val ivBackground = view.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
                // 应用背景色调色处理
                BackgroundColorApplier.applyBackgroundColor(
                    context = context,
                    imageView = ivBackground,
                    backgroundColor = customConfig.backgroundColor,
                    originalBackgroundSetter = {
                        if (widget.code == WidgetType.Clock_Dial_Simple.code) {
                            // This callback is handed to BackgroundColorApplier as the way to
                            // restore the default image. The simple dial restores its own mipmap;
                            // the other two dials use a transparent color instead.
                            ivBackground.setImageResource(R.mipmap.img_widget_dial_simple_22_1)
                        } else {
                            ivBackground.setImageResource(R.color.transparent)
                        }
                    }
                )
            }
        }
    }

    /**
     * 更新温度信息
     */
    fun updateTemperature(
        view: View,
        context: Context,
        widget: WidgetEntity,
        customConfig: ClockCustomConfig,
        locationWeather: WeatherFetcher.LocationWeather?
    ) {
        val type = widget.code
        // Only the Vintage and Broken Screen dials show temperature. The simple dial and any other
        // code are ignored here.
        when (type) {
            WidgetType.XPanel_Dial_Broken_Screen.code,
            WidgetType.XPanel_Dial_Vintage.code -> {
                val tvTemperature = view.findViewById<TextView>(com.dream.tmbz.R.id.tvTemperature)
                // If locationWeather is null, a decoded fallback string is shown. If weather
                // exists but curWeather or its temperature is null, the text reads "0°".
                tvTemperature.text = locationWeather?.let {
                    "${it.query.curWeather?.temperature ?: 0}°"
                } ?: StringDecoder.decode("")
                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                ivTemperature.setImageResource(
                    IconMapper.iconForStatus(
                        locationWeather?.query?.curWeather?.skycon ?: ""
                    )
                )
            }
        }
    }

    /**
     * 更新透明度
     */
    fun updateAlpha(
        view: View,
        context: Context,
        widget: WidgetEntity,
        customConfig: ClockCustomConfig
    ) {
        val type = widget.code
        when {
            type == WidgetType.Clock_Dial_Simple.code ||
            type == WidgetType.XPanel_Dial_Vintage.code ||
            type == WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // The same ivBg view that receives the background color also receives the
                // configured alpha.
                val ivBackground = view.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
                // 应用背景透明度
                ImageAlphaApplier.applyAlpha(ivBackground, customConfig.alpha)
            }
        }
    }

    /**
     * 更新文本颜色
     */
    fun updateTextColor(
        view: View,
        context: Context,
        widget: WidgetEntity,
        customConfig: ClockCustomConfig
    ) {
        val type = widget.code
        // This list is filled by WidgetUtils.collectTextViews from the view tree, and only for the
        // simple dial.
        val collectTextViews = mutableListOf<TextView>()

        when {
            type == WidgetType.Clock_Dial_Simple.code -> {
                // Every code other than the simple dial returns before any color is applied, so
                // the second when only ever sees the simple dial.
                WidgetUtils.collectTextViews(view, collectTextViews)
            }
            else -> return
        }

        // 应用文本色调色处理
        when {
            widget.code == WidgetType.Clock_Dial_Simple.code -> {
                // Each collected TextView gets the configured text color through TextColorApplier.
                // The lambda gives the six known ids (tv12, tv3, tv6, tv9, tvDay, tvWeekDay) their
                // own fixed colors. TextViews with any other id are left unchanged by the lambda.
                collectTextViews.forEach { tv ->
                    TextColorApplier.applyTextColor(
                        tv,
                        customConfig.textColor,
                        {
                            when (tv.id) {
                                R.id.tv12 -> tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                com.dream.tmbz.R.id.tv3 -> tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                R.id.tv6 -> tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                R.id.tv9 -> tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                R.id.tvDay -> tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                R.id.tvWeekDay -> tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                            }
                        }
                    )
                }
            }

        }
    }
}
