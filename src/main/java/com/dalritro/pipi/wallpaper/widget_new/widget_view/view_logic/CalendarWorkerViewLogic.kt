/*
 * Drives a weekday-dependent calendar widget from the device's current day of week.
 * updateWorkdayLayout shows either a workday or a weekend container; on workdays it fills five
 * date labels, swaps an image and sets a countdown to Friday. updateWeekLayout picks a background
 * image, sets the title's margins and sets the title's day name. collectDayViews fills the shared
 * textViews list that updateTextColor reads, so it must run on the inflated view first; otherwise
 * updateTextColor recolors nothing from that list.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import java.util.Calendar

import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

/**
 * 工作日
 */
class CalendarWorkerViewLogic {

    //存储所有的 TextView
    private val textViews: MutableList<TextView> = mutableListOf()

    /**
     * Six names read in updateWeekLayout at the weekday code minus one: Monday to Friday use
     * indices 0 to 4, and Saturday and Sunday share index 5.
     */
    private val weekDayNames = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Shifts a color toward a lighter, less saturated tone, e.g. saturation 0.8 and value 0.6
     * become 0.6 and 0.8; this HSVToColor overload takes no alpha, so the result is opaque.
     */
    private fun adjustColorHsv(color: Int): Int {
        val hsv = FloatArray(3)

        Color.colorToHSV(color, hsv)
        // 饱和度
        hsv[1] -= 0.2f
        // 亮度
        hsv[2] += 0.2f

        return Color.HSVToColor(hsv)
    }

    /**
     * Setting DAY_OF_WEEK to Sunday with a Sunday week start moves the calendar back to this
     * week's Sunday, e.g. from a Wednesday to the Sunday three days earlier; the list then runs
     * Sunday to Saturday.
     */
    private fun getWeekDates(): List<String> {
        val calendar = Calendar.getInstance()
        // 将周日作为一周的第一天
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // 设置为当前周的周日
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

        val weekDates = mutableListOf<String>()

        repeat(7) {
            // MONTH is zero-based, hence +1; month and day are joined with no separator, so March
            // 5 yields "35".
            weekDates.add("${calendar[Calendar.MONTH] + 1}${calendar[Calendar.DATE]}")
            calendar.add(Calendar.DATE, 1)
        }

        return weekDates
    }

    /**
     * 根据周几更新图片
     */
    fun updateWorkdayLayout(context: Context, view: View) {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7.
        val weekdays = Calendar.getInstance()[Calendar.DAY_OF_WEEK]

        val clWorkDay = view.findViewById<ConstraintLayout>(R.id.clWorkDay)
        val clWeekends = view.findViewById<ConstraintLayout>(R.id.clWeekends)

        //设置显示工作日还是周末
        if (weekdays != Calendar.SUNDAY && weekdays != Calendar.SATURDAY) {
            clWorkDay.visibility = View.VISIBLE
            clWeekends.visibility = View.GONE

            val weekRange = getWeekDates()

            // Label n receives list entry n - 1, so label 1 gets the Sunday entry and label 5 the
            // Thursday entry.
            for (index in 1..5) {
                val digDrawable =
                    context.resources.getIdentifier(
                        "${StringDecoder.decode("")}$index",
                        StringDecoder.decode(""),
                        context.packageName
                    )

                // getIdentifier returns 0 when no resource has the built name, so a missing label
                // is skipped rather than looked up.
                if (digDrawable != 0x0) {
                    view.findViewById<TextView?>(digDrawable)?.let { td ->
                        td.text = weekRange[index - 1]
                    }
                }
            }

            // 替换图片 (ivImage)
            val secondImageResId = context.resources.getIdentifier(
                StringDecoder.decode("") + when (weekdays) {
                    Calendar.MONDAY -> "1"
                    Calendar.TUESDAY -> "2"
                    Calendar.WEDNESDAY -> "3"
                    Calendar.THURSDAY -> "4"
                    Calendar.FRIDAY -> "5"
                    else -> "1"
                }, StringDecoder.decode(""), context.packageName
            )

            // The image name ends in 1 to 5 for Monday to Friday; the else branch cannot be
            // reached here because weekends take the other branch.
            view.findViewById<ImageView?>(R.id.ivImage)?.also { it ->
                it.setImageResource(secondImageResId)
            }

            // 更新距周五的天数 (tvUntilFriday)
            val remainingDaysResId = when (weekdays) {
                // Counts the days left until Friday, e.g. Tuesday gives 3.
                Calendar.MONDAY -> 4
                Calendar.TUESDAY -> 3
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY -> 1
                Calendar.FRIDAY -> 0
                else -> 4
            }

            view.findViewById<TextView?>(R.id.tvUntilFriday)?.let { textView ->
                if (remainingDaysResId == 0) {
                    // On Friday the count is 0, and a separate text is shown in place of a number.
                    textView.text = StringDecoder.decode("")
                } else {
                    // The count is placed between the decoded text and an empty suffix, e.g. 3 on
                    // a Tuesday.
                    textView.text = StringDecoder.decode("") + remainingDaysResId + ""
                }
            }
        } else {
            //周末
            clWorkDay.visibility = View.GONE
            // On weekends only visibility changes; date labels, image and countdown keep whatever
            // they showed before.
            clWeekends.visibility = View.VISIBLE
        }
    }

    /**
     * 日历组件，周几文本颜色单独处理
     */
    fun updateTextColor(
        view: View,
        wEntity: WidgetEntity,
        commonTextColorStyle: ColorBean,
        weekTextColorStyle: ColorBean
    ) {
        // Only these two widget codes are handled; any other code leaves every color unchanged.
        if (wEntity.code == WidgetType.Calendar_Worker_22.code) {
            //文字颜色
            textViews.forEach { textView ->
                TextColorApplier.applyTextColor(textView, commonTextColorStyle) {
                    // This block is handed to TextColorApplier with the week color; when it runs
                    // is decided there.
                    textView.setTextColor(weekTextColorStyle.color)
                }
            }
        } else if (wEntity.code == WidgetType.Calendar_Worker_42.code) {
            val context = view.context

            // Resolves five view ids from names ending in 1 to 5; a name with no match gives 0.
            val clSkipViews = (1..5).map {
                context.resources.getIdentifier(
                    "${StringDecoder.decode("")}$it", StringDecoder.decode(""), context.packageName
                )
            }

            // Views whose id is one of the five are left out here so they get the adjusted color
            // below instead.
            val otherTextViews = textViews.filterNot { clSkipViews.contains(it.id) }

            otherTextViews.forEach { textView ->
                TextColorApplier.applyTextColor(textView, commonTextColorStyle) {
                    textView.setTextColor(weekTextColorStyle.color)
                }
            }

            // Keeps the common style's disable flag but lightens its color through adjustColorHsv.
            val morkBean = ColorBean(
                adjustColorHsv(commonTextColorStyle.color),
                commonTextColorStyle.disable
            )

            clSkipViews.forEach {
                // These views are found by id, not taken from textViews, so they are colored even
                // if collection missed them; an id with no view is skipped.
                val textView = view.findViewById<TextView?>(it) ?: return@forEach

                TextColorApplier.applyTextColor(textView, morkBean) {
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    fun collectDayViews(view: View) {
        // Clearing first keeps views from an earlier layout from piling up in the list.
        this.textViews.clear()
        // The list is filled from the given view tree by WidgetUtils.
        WidgetUtils.collectTextViews(view, textViews)
    }

    /**
     * 根据周几更新图片
     */
    fun updateWeekLayout(context: Context, view: View) {
        //周一到周五对应 1-5，周末为 6
        val weekdays = when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
            // Monday to Friday map to "1" to "5"; Saturday and Sunday both fall to "6".
            Calendar.MONDAY -> "1"
            Calendar.TUESDAY -> "2"
            Calendar.WEDNESDAY -> "3"
            Calendar.THURSDAY -> "4"
            Calendar.FRIDAY -> "5"
            else -> "6"
        }

        // A name with no matching drawable gives 0, which is then passed to setImageResource.
        val digDrawable = context.resources.getIdentifier(
            "${StringDecoder.decode("")}$weekdays",
            StringDecoder.decode(""),
            context.packageName
        )

        //修改背景图片
        view.findViewById<ImageView?>(R.id.ivViewBg)?.also {
            it.setImageResource(digDrawable)
        }

        //通过代码设置标题的边距
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.clRootView) ?: return
        // Without the root layout the method returns after the background has already been set, so
        // the title keeps its margins and text.
        view.findViewById<TextView?>(com.dream.tmbz.R.id.tvTitle)?.also { tv ->
            val set = ConstraintSet()
            // Cloning copies the root layout's present constraints, so applying the set changes
            // only the margins set below.
            set.clone(rootLayout)

            val left: Int
            val right: Int
            val top: Int
            val bottom: Int

            when (weekdays) {
                "1" -> {
                    // Each weekday value has its own set of four dimensions; "3", "4" and "5" use
                    // the same values, and "6" takes the else branch.
                    left = context.getDimenPixelSize(R.dimen.pipi_dp_70)
                    right = context.getDimenPixelSize(R.dimen.pipi_dp_59)
                    top = context.getDimenPixelSize(R.dimen.pipi_dp_26)
                    bottom = context.getDimenPixelSize(R.dimen.pipi_dp_70)
                }

                "2" -> {
                    left = context.getDimenPixelSize(R.dimen.pipi_dp_81)
                    right = context.getDimenPixelSize(R.dimen.pipi_dp_76)
                    top = context.getDimenPixelSize(R.dimen.pipi_dp_9)
                    bottom = context.getDimenPixelSize(R.dimen.pipi_dp_44)
                }

                "3", "4" -> {
                    left = context.getDimenPixelSize(R.dimen.pipi_dp_14)
                    right = context.getDimenPixelSize(R.dimen.pipi_dp_75)
                    top = context.getDimenPixelSize(R.dimen.pipi_dp_76)
                    bottom = context.getDimenPixelSize(R.dimen.pipi_dp_45)
                }

                "5" -> {
                    left = context.getDimenPixelSize(R.dimen.pipi_dp_14)
                    right = context.getDimenPixelSize(R.dimen.pipi_dp_75)
                    top = context.getDimenPixelSize(R.dimen.pipi_dp_76)
                    bottom = context.getDimenPixelSize(R.dimen.pipi_dp_45)
                }

                else -> {
                    left = context.getDimenPixelSize(R.dimen.pipi_dp_39)
                    right = context.getDimenPixelSize(R.dimen.pipi_dp_63)
                    top = context.getDimenPixelSize(R.dimen.pipi_dp_57)
                    bottom = context.getDimenPixelSize(R.dimen.pipi_dp_66)
                }
            }

            set.setMargin(tv.id, ConstraintSet.START, left)
            set.setMargin(tv.id, ConstraintSet.TOP, right)
            set.setMargin(tv.id, ConstraintSet.END, top)
            set.setMargin(tv.id, ConstraintSet.BOTTOM, bottom)

            // The margins reach the layout only once applyTo writes the set back to the root
            // layout.
            set.applyTo(rootLayout)
            // The title text comes from weekDayNames at weekdays minus one, so a weekend day ("6")
            // reads the last entry, index 5.
            tv.text = weekDayNames[weekdays.toInt() - 1]
            tv.requestLayout()
        }
    }
}
