/*
 * Works out the next date of a memorial day and how many days away it is, then writes the title,
 * the day count and the formatted date into a widget view. The other update methods style the same
 * view from a MemorialDayConfig: background image, colour of the gathered TextViews, and
 * background alpha. Only updateTexts calls buildDateAndDays, and it stores the signed result in
 * cachedDays, so that field holds the value from the most recent updateTexts call. Every method
 * finds its views by id, so the methods can be called in any order.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import kotlin.math.abs
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetUtils

/**
 * 纪念日小部件视图逻辑
 */
class MemorialDayViewLogic {


    
    /**
     * Returns the formatted target date and the signed day count. A cycleTime of 3 moves to a
     * weekday, 1 to a year and 2 to a month. Any other value keeps setting.time as stored, so the
     * count turns negative once that date has passed.
     */
    private fun buildDateAndDays(setting: EditConfig.MemorialDaySetting): Pair<String, Int> {
        val now = Calendar.getInstance()
        val target = if(setting.cycleTime == 3){
            val beginCal = Calendar.getInstance().also { it.timeInMillis = setting.time }
            // 星期几（仅用于每周提醒）
            val beginningWeekday = beginCal[Calendar.DAY_OF_WEEK]
            val todayWeekDay = now[Calendar.DAY_OF_WEEK]
            Calendar.getInstance().also { todayCal ->
                // 如果今天已经过了设定的星期几，则设定的时间就是下一个星期几
                if (todayWeekDay > beginningWeekday) {
                    todayCal.add(Calendar.WEEK_OF_YEAR, 1)
                }
                todayCal[Calendar.DAY_OF_WEEK] = beginningWeekday
            }
            
        }else{
            Calendar.getInstance().also { bigCal ->
                bigCal.timeInMillis = setting.time
                // 每年重复：年份设为今年
                if(setting.cycleTime == 1){
                    // Only the year is replaced, so the stored month, day and time of day stay. If
                    // the result is still earlier than now, it moves one year on, which makes the
                    // target always a future moment.
                    bigCal[Calendar.YEAR] = now[Calendar.YEAR]
                    // 如果已经过了这个日期，那么延后一年
                    if (bigCal.timeInMillis < now.timeInMillis) {
                        bigCal.add(Calendar.YEAR, 1)
                    }
                }else if(setting.cycleTime == 2){
                    // 每月重复
                    val bigDay = bigCal[Calendar.DAY_OF_MONTH]
                    val smallDay = now[Calendar.DAY_OF_MONTH]
                    // The year is set to the current one before the month is chosen, so the month
                    // branches below work inside the current year.
                    bigCal[Calendar.YEAR] = now[Calendar.YEAR]
                    if(smallDay < bigDay){
                        // 如果今天还没有过提醒时间，则对应月份为当前月
                        bigCal[Calendar.MONTH] = now[Calendar.MONTH]
                    }else if(now.getActualMaximum(Calendar.DAY_OF_MONTH) >= bigDay){
                        // 如果当前月的天数不小于设定的日期，则对应月份为当前月
                        bigCal[Calendar.MONTH] = now[Calendar.MONTH]
                    }else{
                        // 否则定位到可以设置此天数的月份
                        var addMonth = 1
                        while (bigCal.getActualMaximum(Calendar.DAY_OF_MONTH) < bigDay){
                            bigCal[Calendar.MONTH] = now[Calendar.MONTH] + addMonth
                            addMonth++
                        }
                    }
                }
            }
        }
        // 将两个时间的时分秒都设置为0
        now[Calendar.HOUR_OF_DAY] = 0
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0
        
        target[Calendar.HOUR_OF_DAY] = 0
        target[Calendar.MINUTE] = 0
        target[Calendar.SECOND] = 0
        target[Calendar.MILLISECOND] = 0
        // Long division truncates toward zero. A target three midnights ahead gives 3, and one two
        // days back gives -2.
        val days = ((target.timeInMillis - now.timeInMillis) / (1000 * 60 * 60 * 24)).toInt() // 计算相差的天数
        val format = StringDecoder.decode("")
        // The date text uses the format string from StringDecoder, applied through
        // TimeUtils.millis2String.
        val memorialDay = TimeUtils.millis2String(target.timeInMillis, format)
        return memorialDay to days
    }

    // 最近一次计算出的相差天数
    var cachedDays: Int = 0


    /** 将文字应用到相应的控件 */
    fun updateTexts(
        view: View,
        context: Context,
        config: MemorialDayConfig,
    ) {
        val title = view.findViewById<TextView>(R.id.tvTitle)
        // The title id comes from com.dream.tmbz.R, while this id and the next come from
        // com.dalritro.pipi.wallpaper.R. The three views are therefore looked up through two
        // resource classes.
        val daysNumber = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDayNumber)
        val memorialDay = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvMemorialDay)
        val (memorialDayText, days) = buildDateAndDays(config.memorialSetting)
        // The suffix is picked only by the sign of days. The count itself is shown without a sign
        // below, so this suffix is the only thing that shows whether the day is ahead or behind.
        val titleRemark = StringDecoder.decode(if (days < 0) "" else "")
        title.text = config.text.text + titleRemark
        daysNumber.text = abs(days).toString()
        memorialDay.text = memorialDayText
        
        // 保存计算好的天数
        cachedDays = days
    }


    /** 更新背景 */
    fun updateBackground(
        view: View,
        context: Context,
        config: MemorialDayConfig,
        defaultConfig: MemorialDayConfig,
    ) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        // The lambda sets ivBg to defaultConfig's background resource. BackgroundColorApplier
        // decides when the lambda runs.
        BackgroundColorApplier.applyBackgroundColor(context, ivBg, config.backgroundColor) {
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    /** 修改文字颜色 */
    fun updateTextColor(
        view: View,
        context: Context,
        config: MemorialDayConfig,
    ) {
        val allTextView = arrayListOf<TextView>()
        // The colour goes to every TextView gathered by WidgetUtils.collectTextViews, not to one
        // fixed id.
        WidgetUtils.collectTextViews(view, allTextView)
        allTextView.forEach {
            // The lambda sets config.textColor.color directly. TextColorApplier decides whether
            // the lambda is used.
            TextColorApplier.applyTextColor(it, config.textColor) {
                it.setTextColor(config.textColor.color)
            }
        }
    }

    /** 修改背景图透明度 */
    fun updateBackgroundAlpha(
        view: View,
        context: Context,
        config: MemorialDayConfig,
    ) {
        val iv = view.findViewById<ImageView>(R.id.ivBg)
        // This targets the same ivBg image that updateBackground fills.
        ImageAlphaApplier.applyAlpha(iv, config.alpha)
    }

}
