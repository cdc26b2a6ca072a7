/*
 * Lets the user edit the regular calendar widget's background color, background transparency and
 * text color, and renders the choices live on rootView. The stored config is parsed lazily and
 * then changed in place by each apply method, so getConfigJson serializes whatever was last
 * applied. bindView gathers the text views, re-applies the three saved settings and then fills in
 * the weekday and date text. The default config for the widget code supplies the values used by
 * the fallback callbacks passed to the appliers.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ImageAlphaApplier
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

/**
 * 普通日历标准编辑实现。
 */
class CalendarRegularEditProvider(entity: WidgetEntity) : BaseEditProvider(entity) {

    /**
     * Parsed on first access; if the entity has no parsable config, it falls back to the defaults
     * for this widget code.
     */
    private val config: CalendarCustomConfig by lazy {
        widgetEntity.parseConfig(CalendarCustomConfig::class.java)
            ?: CalendarCustomConfig.forWidgetCode(entity.code)
    }

    /**
     * 默认配置，颜色回调中使用。
     */
    private val defaultConfig: CalendarCustomConfig = CalendarCustomConfig.forWidgetCode(entity.code)
    /**
     * Filled only by bindView, so applyTextColor colors nothing until bindView has run.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * 构建编辑入口。
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    /**
     * 绑定日历文本。
     */
    override fun bindView(context: Context) {
        // Cleared first so a repeated bind does not add the same views twice.
        textViews.clear()
        // Must come before applyTextColor below, which only reaches views in this list.
        WidgetUtils.collectTextViews(rootView, textViews)
        // Re-applying the saved values also writes them back into config unchanged.
        applyBackgroundColor(config.backgroundColor)
        applyTextColor(config.textColor)
        applyAlpha(config.alpha)
        val formatWeek = WidgetUtils.getWeekdayName()
        rootView.findViewById<TextView>(R.id.textClock2).text = formatWeek
        rootView.findViewById<TextView>(R.id.textClock4).text = MyAppWidgetHelper.getDateText()
    }

    /**
     * 按组件类型选择普通日历布局。
     */
    override fun getLayoutRes(previewMode: String): Int {
        // previewMode is ignored; Calendar_Regular_2 and any unknown code share the cute clouds
        // layout.
        return when (widgetEntity.code) {
            WidgetType.Calendar_Regular_1.code -> R.layout.layout_widget_non_mainstream_red_22
            WidgetType.Calendar_Regular_2.code -> R.layout.layout_widget_cute_clouds_22
            else -> R.layout.layout_widget_cute_clouds_22
        }
    }

    /**
     * 应用背景色。
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // Stored before the view lookup, so the choice is kept for saving even when the layout has
        // no ivBg view.
        config.backgroundColor = choose
        val bgView = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        BackgroundColorApplier.applyBackgroundColor(
            context = rootView.context,
            imageView = bgView,
            backgroundColor = choose
        ) {
            // Fallback callback restores the default background image for this widget code.
            bgView.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    /**
     * 应用文字颜色。
     */
    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean
        textViews.forEach { view ->
            TextColorApplier.applyTextColor(view, bean) {
                // Fallback callback uses the default text color for this view.
                view.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    /**
     * 应用透明度。
     */
    override fun applyAlpha(progress: Int) {
        // The base class runs first, then the value is recorded and applied to the background
        // image if the layout has one.
        super.applyAlpha(progress)
        config.alpha = progress
        rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)?.let { bgView ->
            ImageAlphaApplier.applyAlpha(bgView, progress)
        }
    }

    /**
     * 序列化配置。
     */
    override fun getConfigJson(): String {
        // Serializes the config as changed by the apply methods.
        return GsonUtils.toJson(config)
    }
}
