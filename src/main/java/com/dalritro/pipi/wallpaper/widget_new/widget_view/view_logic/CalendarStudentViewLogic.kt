/*
 * Shows day-of-week content for the student calendar widget in its Calender_Student_22 and
 * Calender_Student_42 forms. setBackground builds a drawable name from the boy flag, the widget
 * code and a weekday number, then sets the matching image on ivViewBg. bindDayText fills either
 * one title or four text and four pinyin views from the tables in the fields. Each call reads the
 * current weekday, and Saturday and Sunday share one slot. collectTextViews must run before
 * updateTextColor, because it fills the list that updateTextColor walks.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils
import java.util.Calendar

/**
 * 学生日历小组件的视图逻辑
 */
class CalendarStudentViewLogic {
    /**
     * Filled only by collectTextViews and read by updateTextColor, so it holds the views from the
     * last collection, not a fresh scan.
     */
    private val textViews = mutableListOf<TextView>()
    /**
     * One title per weekday slot for the 22 widget: slots 0 to 4 are Monday to Friday, and slot 5
     * serves both weekend days.
     */
    private val dayTitles = listOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    /**
     * Uses the same six slots as dayTitles, and each slot's four entries go to tvText1 through
     * tvText4 in order.
     */
    private val dayTexts = listOf<MutableList<String>>(
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    )
    /**
     * Matches dayTexts slot for slot, so dayPinyins[i][j] fills the pinyin view paired with
     * dayTexts[i][j].
     */
    private val dayPinyins = listOf<MutableList<String>>(
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ),
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ),
    )

    fun collectTextViews(view: View) {
        // Clearing first stops repeat calls from stacking duplicate views.
        textViews.clear()
        WidgetUtils.collectTextViews(view, textViews)
    }

    /**
     * With an empty list, because collectTextViews has not run, nothing is recoloured.
     */
    fun updateTextColor(view: View, color: ColorBean, defaultColor: ColorBean) {
        textViews.forEach { textView ->
            TextColorApplier.applyTextColor(textView, color) {
                // This block sets defaultColor; TextColorApplier decides whether it runs.
                textView.setTextColor(defaultColor.color)
            }
        }
    }

    /**
     * 设置每天背景图片
     */
    fun setBackground(
        context: Context,
        view: View,
        widgetConfig: StudentCalendarConfig,
        widgetEntity: WidgetEntity
    ) {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Numbering starts at 1 here, unlike in bindDayText: Wednesday gives 3, and Saturday or
        // Sunday give 6.
        val index = when (dayOfWeek) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            else -> 6
        }
        // A boy config with the 42 code or the 22 code has its own prefix. Every other case falls
        // to the inner check, where the 42 code gets one prefix and anything else gets the last.
        // For example, a boy config with the 42 code on Wednesday gives the first prefix followed
        // by "3".
        val resName = if (widgetConfig.isBoy() && widgetEntity.code == WidgetType.Calender_Student_42.code) {
            StringDecoder.decode("") + index
        } else if (widgetConfig.isBoy() && widgetEntity.code == WidgetType.Calender_Student_22.code) {
            StringDecoder.decode("") + index
        } else {
            if (widgetEntity.code == WidgetType.Calender_Student_42.code) {
                StringDecoder.decode("") + index
            } else {
                StringDecoder.decode("") + index
            }
        }
        // getIdentifier resolves the name at run time in this app's package and returns 0 when
        // nothing matches.
        val resourceId = context.resources.getIdentifier(resName, StringDecoder.decode(""), context.packageName)
        val ivViewBg = view.findViewById<ImageView>(R.id.ivViewBg)
        // With ?., a layout lacking ivViewBg is left unchanged.
        ivViewBg?.setImageResource(resourceId)

    }

    /**
     * 设置每天文本数据
     */
    fun bindDayText(view: View, widgetEntity: WidgetEntity) {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Counting from 0 indexes the six-slot tables directly: Friday gives 4, and Saturday or
        // Sunday give 5.
        val index = when (dayOfWeek) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            else -> 5
        }
        // Only the 22 and 42 codes bind text, so any other code leaves the view untouched.
        if (widgetEntity.code == WidgetType.Calender_Student_22.code) {
            view.findViewById<TextView>(com.dream.tmbz.R.id.tvTitle)?.text = dayTitles[index]
        }else if (widgetEntity.code == WidgetType.Calender_Student_42.code){
            view.findViewById<TextView>(R.id.tvText1)?.text = dayTexts[index][0]
            view.findViewById<TextView>(R.id.tvText2)?.text = dayTexts[index][1]
            view.findViewById<TextView>(R.id.tvText3)?.text = dayTexts[index][2]
            view.findViewById<TextView>(R.id.tvText4)?.text = dayTexts[index][3]

            // Each pinyin view pairs with the text view of the same number above.
            view.findViewById<TextView>(R.id.tvPinyin1)?.text = dayPinyins[index][0]
            view.findViewById<TextView>(R.id.tvPinyin2)?.text = dayPinyins[index][1]
            view.findViewById<TextView>(R.id.tvPinyin3)?.text = dayPinyins[index][2]
            view.findViewById<TextView>(R.id.tvPinyin4)?.text = dayPinyins[index][3]

        }
    }

}
