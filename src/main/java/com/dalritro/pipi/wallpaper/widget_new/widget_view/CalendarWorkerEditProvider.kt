/*
 * Lets the user edit only the worker calendar widget's text color, handing all drawing to
 * CalendarWorkerViewLogic. bindView collects the day views, builds the week layout for the 22
 * widget or the workday layout for the 42 widget, then applies the saved text color. The chosen
 * color is written into the lazily parsed config, which getConfigJson serializes.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic
import unnamed.BaseEditProvider
import unnamed.WidgetEntity

/**
 * 工作日历标准编辑实现。
 */
class CalendarWorkerEditProvider(entity: WidgetEntity) : BaseEditProvider(entity) {

    /**
     * 默认配置，文字颜色更新时使用。
     */
    private var defaultConfig: WorkerCalendarConfig = WorkerCalendarConfig.createDefault()

    /**
     * Falls back to createDefault when the entity has no parsable config.
     */
    private val config: WorkerCalendarConfig by lazy {
        widgetEntity.parseConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()
    }
    private val viewLogic = CalendarWorkerViewLogic()

    /**
     * 构建编辑入口。
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(EditConfig.TextColor(config.textColor))
    }

    /**
     * 绑定日历内容。
     */
    override fun bindView(context: Context) {
        // Collected before the layout update and the text coloring below.
        viewLogic.collectDayViews(rootView)
        // No else branch: codes other than the two worker widgets skip the layout update.
        when (widgetEntity.code) {
            WidgetType.Calendar_Worker_22.code -> viewLogic.updateWeekLayout(context, rootView)
            WidgetType.Calendar_Worker_42.code -> viewLogic.updateWorkdayLayout(context, rootView)
        }
        applyTextColor(config.textColor)
    }

    /**
     * 按组件类型选择工作日历布局。
     */
    override fun getLayoutRes(previewMode: String): Int {
        return when (widgetEntity.code) {
            // Calendar_Worker_42 gets its own view layout; Calendar_Worker_22 and any other code
            // use the 22 preview.
            WidgetType.Calendar_Worker_42.code -> R.layout.view_widget_worker_calendar_42
            else -> R.layout.layout_widget_worker_calendar_22_preview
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
        config.textColor = bean
        // The user's color goes only to the common text; week text always receives the default
        // color.
        viewLogic.updateTextColor(
            view = rootView,
            wEntity = widgetEntity,
            commonTextColorStyle = config.textColor,
            weekTextColorStyle = defaultConfig.textColor
        )
    }

    /**
     * 序列化配置。
     */
    override fun getConfigJson(): String {
        // Serializes the config, whose only edited field here is textColor.
        return GsonUtils.toJson(config)
    }
}
