/*
 * Edits a simple clock widget in three sizes around one mutable ClockCustomConfig. Every apply or
 * update method records its value in that config before changing the views, so getConfigJson
 * always serializes the latest edits. bindView gathers the text views, replays each stored setting
 * through those methods and, for the 22 and 44 sizes, writes today's month and day.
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
import unnamed.DigitFormatter
import unnamed.ImageAlphaApplier
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

class ClockSimpleEditProvider(en: WidgetEntity) : BaseEditProvider(en) {
    /**
     * Loaded lazily from the entity's saved config, falling back to this widget code's defaults
     * when parsing returns null.
     */
    private val configLazy = LazyFactory.lazyValue<ClockCustomConfig> {
        widgetEntity.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.forWidgetCode(en.code)
    }

    // 按组件类型生成的默认配置，供颜色回调使用
    private val defaultConfig = ClockCustomConfig.forWidgetCode(en.code)

    /**
     * Each access yields the same lazy instance that the setters below modify in place.
     */
    private val config get() = configLazy.value
    private val textViews = mutableListOf<TextView>()

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun updateTimeFormat(is24Hour: Boolean) {
        super.updateTimeFormat(is24Hour)
        config.is24HourFormat = is24Hour
        // In this layout the time lives in textClock3; setting both patterns makes the choice
        // independent of the system 24-hour setting.
        rootView.findViewById<TextClock>(R.id.textClock3)?.run {
            val format = StringDecoder.decode(if (is24Hour) "" else "")
            format12Hour = format
            format24Hour = format
        }
    }

    override fun applyTextColor(colorBean: ColorBean) {
        config.textColor = colorBean
        // Empty until bindView runs, so an earlier call only saves the color.
        textViews.forEach { view ->
            TextColorApplier.applyTextColor(view, colorBean) {
                view.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        config.alpha = alpha
        rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)?.let { ImageAlphaApplier.applyAlpha(it, alpha) }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TimeFormat(config.is24HourFormat),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun bindView(context: Context) {
        // Cleared before collecting so rebinding does not duplicate entries.
        textViews.clear()
        WidgetUtils.collectTextViews(rootView, textViews)

        // applyTextColor depends on the views collected just above; the order among the other
        // steps only affects which view they touch.
        applyBackgroundColor(config.backgroundColor)
        applyTextColor(config.textColor)
        applyAlpha(config.alpha)
        updateTimeFormat(config.is24HourFormat)

        // The 42 size gets no date text; only the 22 and 44 layouts fill text2.
        if (widgetEntity.code == WidgetType.Clock_Simple_22.code || widgetEntity.code == WidgetType.Clock_Simple_44.code) {
            val dateText = rootView.findViewById<TextView>(R.id.text2)
            // Calendar.MONTH is zero-based, so March reads 2 and the +1 makes it 3 before padding.
            val month = DigitFormatter.padTwoDigits(Calendar.getInstance().get(Calendar.MONTH) + 1)
            val day = DigitFormatter.padTwoDigits(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            dateText.text = month + StringDecoder.decode("") + day + ""
        }
    }

    /**
     * Codes other than Clock_Simple_42 and Clock_Simple_44, including Clock_Simple_22, get the 22
     * layout.
     */
    override fun getLayoutRes(code: String): Int =
        if (code == WidgetType.Clock_Simple_42.code) R.layout.layout_widget_clock_simple_42_1
        else if (code == WidgetType.Clock_Simple_44.code) R.layout.layout_widget_clock_simple_44_1
        else R.layout.layout_widget_clock_simple_22_1

    override fun applyBackgroundColor(backGroundColor: BackgroundColorChoose) {
        // Saved first, so the selection survives even when ivBg is absent and the method returns
        // early.
        config.backgroundColor = backGroundColor
        val context = rootView.context
        val ivBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        BackgroundColorApplier.applyBackgroundColor(context, ivBg, backGroundColor) {
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
}
