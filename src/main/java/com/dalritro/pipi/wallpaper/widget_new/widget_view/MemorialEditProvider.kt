/*
 * Lets the user edit a memorial-day widget and keeps its preview up to date. The config is read
 * lazily from the widget entity; if that fails, a default built from the widget's code is used.
 * bindView draws the whole view through MemorialDayViewLogic. Each apply method changes one field
 * of that shared config and then redraws only that part. getConfigJson serializes the same config
 * object, so it includes every change made before the call. refreshCycleText does not touch the
 * view; it builds an event from the cycle setting and sends it to EventTracker.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.WidgetEntity

class MemorialEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    /**
     * The config is made once, on first use. Every later edit changes this one instance, and that
     * instance is what gets serialized.
     */
    private val configLazy = LazyFactory.create {
        widgetEntity.parseConfig(MemorialDayConfig::class.java)
            ?: MemorialDayConfig.createForCode(widgetEntity.code)
    }
    private val config by configLazy
    private val viewLogic = MemorialDayViewLogic()

    /**
     * The layout depends on the code. Both 22 codes and any unknown code use the 22 layout, and
     * the three 42 codes use the 42 layout; for example, Memorial_Birthday_42 maps to custom_42_1.
     */
    override fun getLayoutRes(code: String): Int {
        return when (code) {
            WidgetType.Memorial_Cute_Rabbit_22.code, WidgetType.Memorial_Love_22.code ->
                R.layout.view_widget_memorial_day_custom_22_1
            WidgetType.Memorial_Cute_Rabbit_42.code, WidgetType.Memorial_Birthday_42.code,
            WidgetType.Memorial_Love_42.code ->
                R.layout.view_widget_memorial_day_custom_42_1
            else -> R.layout.view_widget_memorial_day_custom_22_1
        }
    }

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.text,
            config.memorialSetting,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun bindView(context: Context) {
        // A new default for the same code is passed in, so updateBackground gets both the edited
        // config and the code's default.
        val def = MemorialDayConfig.createForCode(widgetEntity.code)
        val view = rootView
        viewLogic.updateTexts(view, context, config)
        viewLogic.updateBackground(view, context, config, def)
        viewLogic.updateTextColor(view, context, config)
        viewLogic.updateBackgroundAlpha(view, context, config)
    }

    override fun refreshText() {
        viewLogic.updateTexts(rootView, rootView.context, config)
    }

    override fun refreshCycleText() {
        // cycleTime values 1, 2 and 3 each have their own label. Every other value, including 0,
        // uses the else label.
        val cycle = when (config.memorialSetting.cycleTime) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Day text is set only when cycleTime is 0, and its value depends on whether
        // viewLogic.cachedDays is above zero.
        val daysText = if (config.memorialSetting.cycleTime == 0) {
            if (viewLogic.cachedDays > 0) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        } else {
            ""
        }
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                cycle,
                daysText,
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText()
                    ?: "",
                widgetEntity.code
            )
        )
    }

    override fun applyTextColor(bean: ColorBean) {
        // The config is written before the redraw, so the view and any later getConfigJson call
        // show the new color.
        config.textColor = bean
        viewLogic.updateTextColor(rootView, rootView.context, config)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val def = MemorialDayConfig.createForCode(widgetEntity.code)
        viewLogic.updateBackground(rootView, rootView.context, config, def)
    }

    override fun applyAlpha(i: Int) {
        config.alpha = i
        viewLogic.updateBackgroundAlpha(rootView, rootView.context, config)
    }

    /**
     * This does the same text redraw as refreshText.
     */
    override fun refreshTextState() {
        viewLogic.updateTexts(rootView, rootView.context, config)
    }
}
