/*
 * A custom ConstraintLayout that shows one week as seven day-number cells under seven title cells,
 * colors today's number differently and moves an arrow image under today's title. The constructor
 * inflates the layout, reads optional XML attributes for colors, text sizes and the arrow, pushes
 * them through the public setters, then calls refreshDates to fill in the dates. refreshDates
 * relies on weekDayColor and todayTextColor being set first, and on ivArrow being a child of cl1
 * so that its constraints can be rewritten.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import unnamed.StringDecoder
import unnamed.WidgetUtils
import java.util.Calendar

/**
 * 这是一个单周日历 view
 */
class OneWeekCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var weekDayColor: Int = Color.BLACK // 星期文本颜色
    /**
     * When read from XML this falls back to weekDayColor; without attributes both colors stay
     * black.
     */
    private var todayTextColor: Int = Color.BLACK // 今日文本颜色
    init {
        //加载布局文件 view_widget_calendar_one_week 中的内容到当前视图组件中
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_widget_calendar_one_week, this)
        // Without attributes none of the setters run here, so the cells keep whatever the layout
        // file gives them.
        if (attrs != null) {
            // Values are read by fixed styleable index, and the TypedArray is recycled only after
            // every read and setter call at the end of this block.
            val a = context.obtainStyledAttributes(attrs, R.styleable.OneWeekCalendarView)
            // 文本颜色
            val day_title_color = a.getColor(
                6, Color.BLACK // 星期所在行
            )
            weekDayColor = a.getColor(
                4, Color.BLACK // 本周所有天的颜色
            )
            todayTextColor = a.getColor(
                3, weekDayColor // 今日周边箭头内的颜色
            )
            // 文本大小
            val day_text_size = a.getDimensionPixelSize(
                5, context.getDimenPixelSize(R.dimen.pipi_dp_11) // 本周天的字体大小
            )
            val day_title_text_size = a.getDimensionPixelSize(
                7, context.getDimenPixelSize(R.dimen.pipi_dp_12) // 星期所在行字体大小
            )
            // 箭头
            val arrow_src = a.getResourceId(
                0, R.mipmap.bg_super_widget_marquee_46_1_arrow
            )
            var arrow_width = a.getDimensionPixelSize(
                2, context.getDimenPixelSize(R.dimen.pipi_dp_30) // 箭头的宽度
            )
            var arrow_height = a.getDimensionPixelSize(
                1, context.getDimenPixelSize(R.dimen.pipi_dp_22) // 箭头的高度
            )

            // The size is written into the existing layout params and assigned back, which makes
            // the view request a layout with the new arrow size.
            findViewById<ImageView>(R.id.ivArrow).apply {
                val lp = layoutParams
                lp.width = arrow_width
                lp.height = arrow_height
                layoutParams = lp
            }

            this.setWeekDayTextColor(weekDayColor)
            this.setWeekDayTitleTextColor(day_title_color)
            this.setWeekDayTextSize(day_text_size)
            this.setWeekDayTitleTextSize(day_title_text_size)
            this.setArrow(arrow_src)
            a.recycle()
        }
        // 设置 七天日期
        refreshDates()
    }

    /**
     * 设置箭头
     */
    fun setArrow(@DrawableRes arrowResId: Int) {
        // Only the image changes here; the arrow's size is set once in the constructor and its
        // position by refreshDates.
        findViewById<ImageView>(R.id.ivArrow).setImageResource(arrowResId)
    }

    /**
     * 设置每天的文本的颜色
     */
    fun setWeekDayTextColor(color: Int) {
        // Also used by refreshDates to clear the previous day's highlight before today's cell is
        // recolored.
        findViewById<TextView>(R.id.tvMonday).setTextColor(color)
        findViewById<TextView>(R.id.tvTuesday).setTextColor(color)
        findViewById<TextView>(R.id.tvWednesday).setTextColor(color)
        findViewById<TextView>(R.id.tvThursday).setTextColor(color)
        findViewById<TextView>(R.id.tvFirday).setTextColor(color)
        findViewById<TextView>(R.id.tvSaturday).setTextColor(color)
        findViewById<TextView>(R.id.tvSunday).setTextColor(color)
    }

    /**
     * 设置每天的文本的字号
     */
    fun setWeekDayTextSize(size: Int) {
        // The size arrives in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX keeps TextView
        // from scaling it again as sp; for example, 33 px stays 33 px on any density.
        findViewById<TextView>(R.id.tvMonday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        findViewById<TextView>(R.id.tvTuesday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        findViewById<TextView>(R.id.tvWednesday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        findViewById<TextView>(R.id.tvThursday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        findViewById<TextView>(R.id.tvFirday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        findViewById<TextView>(R.id.tvSaturday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        findViewById<TextView>(R.id.tvSunday).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    /**
     * 设置每天的文本的颜色 标题栏
     */
    fun setWeekDayTitleTextColor(color: Int) {
        // Title cells have no fixed ids; each one is found at run time by a resource name made of
        // a decoded prefix followed by the number 1 to 7.
        for (i in 1..7) {
            findViewById<TextView>(
                resources.getIdentifier(
                    "${StringDecoder.decode("")}${i}", StringDecoder.decode(""), context.packageName
                )
            ).setTextColor(color)
        }
    }

    /**
     * 设置每天的文本的字号 标题栏
     */
    fun setWeekDayTitleTextSize(size: Int) {
        // Uses the same name lookup as setWeekDayTitleTextColor, and the size is again in raw
        // pixels.
        for (i in 1..7) {
            findViewById<TextView>(
                resources.getIdentifier(
                    "${StringDecoder.decode("")}${i}", StringDecoder.decode(""), context.packageName
                )
            ).setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
    }

    /**
     * 设置文本 箭头的位置
     */
    fun refreshDates() {
        // 获取当前日期
        val calendar = Calendar.getInstance()
        // Only the day of the month is kept, as text, so month and year play no part when the week
        // entries are matched against today.
        val todayDateStr = calendar.get(Calendar.DATE).toString()

        // 获取本周七天日期
        val weekDays = WidgetUtils.getWeekDays()

        // 将箭头移动到当前日期
        setWeekDayTextColor(weekDayColor) // 重置所有文本颜色
        // Cells are filled Sunday first: index 0 goes to tvSunday, 1 to tvMonday and so on up to 6
        // to tvSaturday. For example, if today is the 15th and the list runs 12 to 18, index 3
        // puts "15" in tvWednesday in todayTextColor and moves the arrow under title 4.
        weekDays.forEachIndexed { index, code ->
            val dayTextView = when (index) {
                0 -> findViewById<TextView>(R.id.tvSunday)
                1 -> findViewById<TextView>(R.id.tvMonday)
                2 -> findViewById<TextView>(R.id.tvTuesday)
                3 -> findViewById<TextView>(R.id.tvWednesday)
                4 -> findViewById<TextView>(R.id.tvThursday)
                5 -> findViewById<TextView>(R.id.tvFirday)
                6 -> findViewById<TextView>(R.id.tvSaturday)
                else -> findViewById<TextView>(R.id.tvSunday)
            }
            dayTextView.text = code.toString()

            // 判断当前日期是否为 code
            if (code.toString() == todayDateStr) {
                // 更改当前日期的文本颜色
                dayTextView.setTextColor(todayTextColor)
                // 箭头跟随更改位置，指向今天

                // 根据序号找到对应标题的 id
                val dayTextViewId = resources.getIdentifier(
                    "${StringDecoder.decode("")}${index + 1}", StringDecoder.decode(""), context.packageName
                )
                // The arrow is re-anchored by cloning cl1's current constraints, changing only the
                // arrow's and applying them back; if no entry matches today, the arrow keeps its
                // earlier anchor.
                val constraintSet = ConstraintSet()
                val cl1 = findViewById<ConstraintLayout>(R.id.cl1)
                constraintSet.clone(cl1)
                // 使用ConstraintSet 进行动态改变的话，所设置的值均要求为ConstraintSet的int值
                // 也就是这个view在跟谁和谁进行约束，以及约束在它的哪个顶点上，它跟谁进行约束。
                constraintSet.connect(R.id.ivArrow, ConstraintSet.START, dayTextViewId, ConstraintSet.START)
                // Tying both the start and the end to the title's edges centers the arrow across
                // that title, and the top-to-bottom link places it just below the title.
                constraintSet.connect(R.id.ivArrow, ConstraintSet.END, dayTextViewId, ConstraintSet.END)
                constraintSet.connect(R.id.ivArrow, ConstraintSet.TOP, dayTextViewId, ConstraintSet.BOTTOM)
                constraintSet.applyTo(cl1) // 将这些约束现在到原始的布局里


            }
        }
    }
}
