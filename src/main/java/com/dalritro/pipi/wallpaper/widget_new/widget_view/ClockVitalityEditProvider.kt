/*
 * Edits a clock widget's background, text color, alpha and time format, keeping each choice in a
 * lazily built config that getConfigJson serializes. bindView should run first: it fills the
 * shared TextView cache that applyTextColor walks, then replays every stored setting onto the
 * views and sets a weekday image. Each apply method writes the config before touching views, so
 * the saved JSON reflects the choice even when a view is absent. getLayoutRes picks the layout
 * from the widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import java.util.Calendar
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ImageAlphaApplier
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

class ClockVitalityEditProvider(en: WidgetEntity): BaseEditProvider(en) {

    /**
     * Built on first access from the entity's stored JSON; if parsing yields null, a config made
     * from the widget code is used instead.
     */
    private val configLazy: Lazy<ClockCustomConfig> = LazyFactory.create {
        widgetEntity.parseConfig(ClockCustomConfig::class.java)
            ?: ClockCustomConfig.forWidgetCode(en.code)
    }

    private val config: ClockCustomConfig by configLazy

    //默认配置，供颜色回调使用
    private val defaultConfig: ClockCustomConfig = ClockCustomConfig.forWidgetCode(en.code)

    //缓存所有textview
    private val textViews: MutableList<TextView> = mutableListOf()

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun updateTimeFormat(is24Hour: Boolean) {
        super.updateTimeFormat(is24Hour)
        config.is24HourFormat = is24Hour
        val widgetView = rootView
        //更新组件时间显示格式
        widgetView.findViewById<TextClock>(R.id.textClock2)?.let {
            // Only the 2x2 code takes the first branch; every other code, the 4x2 one included,
            // takes the second.
            var timeFormat = if (widgetEntity.code == WidgetType.Clock_Vitality_22.code) {
                //組件尺寸2x2的格式
                StringDecoder.decode(if (is24Hour) "" else "")
            } else {
                //組件尺寸4x2的格式
                StringDecoder.decode(if (is24Hour) "" else "")
            }
            // The same pattern goes into both format fields, so the clock shows it whatever the
            // system 24-hour setting is.
            it.format12Hour = timeFormat
            it.format24Hour = timeFormat
        }
    }

    override fun applyBackgroundColor(bean: BackgroundColorChoose) {
        config.backgroundColor = bean

        val widgetView = rootView
        val context = widgetView.context

        // Returns early when the layout has no background image, after the config was already
        // updated.
        val ivBg =  widgetView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return

        BackgroundColorApplier.applyBackgroundColor(
            context,
            ivBg,
            bean
        ) {
            // 回调中使用默认配置的背景资源
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
    //设置文本颜色
    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean

        // Reaches only views cached by the last bindView; before that the list is empty and only
        // the config changes.
        textViews.forEach { textView ->
            TextColorApplier.applyTextColor(textView, bean) {
                // 回调中使用默认配置的文本颜色
                textView.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        config.alpha = alpha

        val widgetView = rootView

        // 更新透明度的背景
        val ivBg = widgetView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        ivBg?.let {
            ImageAlphaApplier.applyAlpha(it, alpha)
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        val configs: MutableList<EditConfig> = mutableListOf(
            EditConfig.TimeFormat(config.is24HourFormat),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor),
        )
        return configs
    }
    //处理小组件的具体实现内容
    override fun bindView(context: Context) {
        // Cleared first so a repeated bind does not keep stale or duplicate views.
        textViews.clear()
        WidgetUtils.collectTextViews(rootView, textViews)
        applyBackgroundColor(config.backgroundColor)
        applyTextColor(config.textColor)
        applyAlpha(config.alpha)
        updateTimeFormat(config.is24HourFormat)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the appended suffix is one digit,
        // e.g. 4 on a Wednesday.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val dayDrawableName = StringDecoder.decode("") + dayOfWeek
        //按星期几获取对应的图片资源
        val resId = context.resources.getIdentifier(dayDrawableName, StringDecoder.decode(""), context.packageName)
        // getIdentifier returns 0 when no resource matches, and the weekday image then stays as
        // the layout set it.
        if (resId != 0) {
            rootView.findViewById<ImageView>(R.id.ivWeekDay).setImageResource(resId)
        }
    }

    override fun getLayoutRes(code: String): Int {
        // Any code other than the 4x2 one falls back to the 2x2 layout.
        return if(code == WidgetType.Clock_Vitality_42.code) R.layout.layout_widget_clock_vitality_42_1
        else R.layout.layout_widget_clock_vitality_22_1
    }
}
