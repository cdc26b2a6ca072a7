/*
 * Lets the user edit the student calendar widget's gender and text color, handing all drawing to
 * CalendarStudentViewLogic. The background is derived from the config, including gender, so
 * applyGender redraws it after storing the new value, and background color changes are ignored.
 * Choices are written into the lazily parsed config, which getConfigJson serializes.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarStudentViewLogic
import unnamed.BaseEditProvider
import unnamed.WidgetEntity

/**
 * 学生日历标准编辑实现。
 */
class CalendarStudentEditProvider(entity: WidgetEntity) : BaseEditProvider(entity) {

    /**
     * 默认配置，文字颜色更新时使用。
     */
    private var defaultConfig: StudentCalendarConfig = StudentCalendarConfig.createDefault()

    /**
     * Falls back to createDefault, not per-code defaults, when the entity has no parsable config.
     */
    private val config: StudentCalendarConfig by lazy {
        widgetEntity.parseConfig(StudentCalendarConfig::class.java)
            ?: StudentCalendarConfig.createDefault()
    }
    private val viewLogic = CalendarStudentViewLogic()

    /**
     * 构建编辑入口。
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.StudentGender(config.gender),
            EditConfig.TextColor(config.textColor)
        )
    }

    /**
     * 绑定日历内容。
     */
    override fun bindView(context: Context) {
        // Runs before applyTextColor at the end of bindView.
        viewLogic.collectTextViews(rootView)
        // The background image depends on the config and the widget entity.
        viewLogic.setBackground(context, rootView, config, widgetEntity)
        viewLogic.bindDayText(rootView, widgetEntity)
        applyTextColor(config.textColor)
    }

    /**
     * 按组件类型选择学生日历布局。
     */
    override fun getLayoutRes(previewMode: String): Int {
        return when (widgetEntity.code) {
            // Only Calender_Student_42 gets the 42 preview; every other code uses the 22 preview.
            WidgetType.Calender_Student_42.code -> R.layout.layout_widget_student_calendar_42_preview
            else -> R.layout.layout_widget_student_calendar_22_preview
        }
    }

    /**
     * 不处理背景色。
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
    }

    /**
     * 应用文字颜色。
     */
    override fun applyTextColor(bean: ColorBean) {
        // Stored first so getConfigJson reflects it even if the view update changes nothing.
        config.textColor = bean
        // The default text color is passed alongside the chosen one.
        viewLogic.updateTextColor(rootView, bean, defaultConfig.textColor)
    }

    /**
     * 应用性别。
     */
    override fun applyGender(gender: Int) {
        super.applyGender(gender)
        // Gender must be stored before setBackground, which reads it from config.
        config.gender = gender
        viewLogic.setBackground(rootView.context, rootView, config, widgetEntity)
    }

    /**
     * 序列化配置。
     */
    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }
}
