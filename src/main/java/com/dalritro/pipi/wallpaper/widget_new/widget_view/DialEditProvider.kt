/*
 * Drives the edit screen for dial-style clock widgets, keeping one per-widget settings object and
 * repainting the preview through DialViewLogic whenever a setting changes. The settings come from
 * the widget entity on first use: the Vintage and Broken Screen dials use a weather-capable
 * ClockWeatherConfig, and the other dials use a plain ClockCustomConfig. The apply methods follow
 * one order: call the base handler, store the value in the shared config, then redraw only the
 * affected part of rootView. bindView paints the full preview from that same config. getConfigJson
 * and refreshWeatherDetail read the accumulated state for saving and tracking.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic
import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.WidgetEntity

class DialEditProvider(entity: WidgetEntity) : BaseEditProvider(entity) {

    /**
     * Holds no config itself; every update call receives rootView, context, entity and config.
     */
    private val viewLogic = DialViewLogic()

    /**
     * Parses the stored config from the entity and falls back to a fresh object when parsing
     * yields null. Weather dials get the ClockWeatherConfig subtype so customArea is available
     * later, and other codes get a default chosen by forWidgetCode.
     */
    private val configLazy: Lazy<ClockCustomConfig> = LazyFactory.create {
        when (widgetEntity.code) {
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                entity.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()
            }
            else -> {
                entity.parseConfig(ClockCustomConfig::class.java)
                    ?: ClockCustomConfig.forWidgetCode(widgetEntity.code)
            }
        }
    }
    /**
     * Every read goes through configLazy, so edits made by the apply methods land on the same
     * object that getConfigJson later serializes.
     */
    private val config: ClockCustomConfig
        get() = configLazy.value

    /**
     * True for exactly three codes: Taikongren, Macaron and Clock_Dial_Simple.
     */
    override fun isSimpleClockDial(code: String): Boolean {
        return code == WidgetType.XPanel_Dial_Taikongren.code ||
                code == WidgetType.XPanel_Dial_Macaron.code ||
                code == WidgetType.Clock_Dial_Simple.code
    }

    /**
     * Only the three editable dials serialize their config. Taikongren and Macaron, like any other
     * code, take the else branch.
     */
    override fun getConfigJson(): String {
        return when (widgetEntity.code) {
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code,
            WidgetType.Clock_Dial_Simple.code -> GsonUtils.toJson(config)
            else -> StringDecoder.emptyString("")
        }
    }

    /**
     * The color is stored in config before the redraw, because updateTextColor reads it back from
     * config.
     */
    override fun applyTextColor(bean: ColorBean) {
        super.applyTextColor(bean)
        config.textColor = bean
        viewLogic.updateTextColor(rootView, rootView.context, widgetEntity, config)
    }

    /**
     * Follows the same order as applyTextColor: the base handler first, then config, then the
     * alpha redraw.
     */
    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        config.alpha = alpha
        viewLogic.updateAlpha(rootView, rootView.context, widgetEntity, config)
    }

    /**
     * config has a custom getter, so Kotlin cannot smart-cast it and an explicit cast follows the
     * is check. A weather dial whose config is not ClockWeatherConfig falls back to the base
     * value.
     */
    override fun getDailyNum2(): Int {
        return when (widgetEntity.code) {
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                if (config is ClockWeatherConfig) {
                    (config as ClockWeatherConfig).customArea.dailyNum
                } else {
                    super.getDailyNum2()
                }
            }
            else -> super.getDailyNum2()
        }
    }

    /**
     * Lists the edit options per dial. Clock_Dial_Simple gets text color, background and alpha. A
     * Vintage dial with a weather config gets customArea first, then background and alpha, so
     * three entries. Taikongren, Macaron and any unknown code get an empty list.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return when (widgetEntity.code) {
            WidgetType.Clock_Dial_Simple.code -> {
                listOf(
                    EditConfig.TextColor(config.textColor),
                    EditConfig.BackgroundColor(config.backgroundColor),
                    EditConfig.Alpha(config.alpha)
                )
            }
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                if (config is ClockWeatherConfig) {
                    listOf(
                        (config as ClockWeatherConfig).customArea,
                        EditConfig.BackgroundColor(config.backgroundColor),
                        EditConfig.Alpha(config.alpha)
                    )
                } else {
                    listOf(
                        EditConfig.BackgroundColor(config.backgroundColor),
                        EditConfig.Alpha(config.alpha)
                    )
                }
            }
            else -> emptyList()
        }
    }

    /**
     * The dial content is drawn first for every code, then styling is applied only to the dials
     * that expose those options in getEditConfigs.
     */
    override fun bindView(context: Context) {
        viewLogic.updateDialContent(rootView, context, widgetEntity)

        when (widgetEntity.code) {
            WidgetType.Clock_Dial_Simple.code -> {
                viewLogic.updateTextColor(rootView, context, widgetEntity, config)
                viewLogic.updateBackground(rootView, context, widgetEntity, config)
                viewLogic.updateAlpha(rootView, context, widgetEntity, config)
            }
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                viewLogic.updateBackground(rootView, context, widgetEntity, config)
                viewLogic.updateAlpha(rootView, context, widgetEntity, config)
            }
        }
    }

    /**
     * Any code not matched here, Macaron included, gets the macaron preview layout.
     */
    override fun getLayoutRes(code: String): Int {
        return when {
            code == WidgetType.XPanel_Dial_Taikongren.code ->
                R.layout.layout_widget_dial_taikongren_22_1_preview
            code == WidgetType.Clock_Dial_Simple.code ->
                R.layout.layout_widget_dial_simple_22_1_preview
            code == WidgetType.XPanel_Dial_Vintage.code ->
                R.layout.layout_widget_xpanel_vintage_clock_44_1_preview
            code == WidgetType.XPanel_Dial_Broken_Screen.code ->
                R.layout.layout_widget_xpanel_broken_screen_clock_22_1_preview
            else -> R.layout.layout_widget_dial_macaron_22_1_preview
        }
    }

    /**
     * weather may be null and is passed on unchanged to updateTemperature.
     */
    override fun applyWeather(weather: WeatherFetcher.LocationWeather?) {
        viewLogic.updateTemperature(rootView, rootView.context, widgetEntity, config, weather)
    }

    /**
     * After the base refresh, a weather dial reports a tracking event built from its location
     * source, city, unlock-way text, the activity's tip text and the widget code.
     */
    override fun refreshWeatherDetail() {
        super.refreshWeatherDetail()
        // 埋点统计
        when (widgetEntity.code) {
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // The local copy gives a stable value, so the is check below can smart-cast it.
                val config = config
                if (config is ClockWeatherConfig) {
                    // Maps the location bean's source index 1, 2 or 3 to a label, and any other
                    // index to the else label.
                    val index = config.customArea.locationBean.source
                    val source = when (index) {
                        1 -> StringDecoder.emptyString("")
                        2 -> StringDecoder.emptyString("")
                        3 -> StringDecoder.emptyString("")
                        else -> StringDecoder.emptyString("")
                    }
                    val category = StringDecoder.emptyString("")
                    val location = config.customArea.locationBean.city
                    // The navigator state may be null, and the unlock-way text then defaults to
                    // "".
                    val type = WidgetDetailAct.NAVIGATOR.widgetState?.unlockWayText ?: ""
                    var tipText = ""
                    // The activity is held through a weak reference and may already be gone,
                    // leaving tipText as "".
                    val activity = WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()
                    if (activity != null) {
                        tipText = activity.getTipText() ?: ""
                    }
                    EventTracker.track(
                        category,
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            location,
                            type,
                            tipText,
                            source,
                            widgetEntity.code
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * The choice is stored in config before updateBackground runs, so the redraw and the saved
     * JSON both reflect it.
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        super.applyBackgroundColor(choose)
        config.backgroundColor = choose
        viewLogic.updateBackground(rootView, rootView.context, widgetEntity, config)
    }

    /**
     * Restarts the layout animations on the preview's frames. findViewById is null-safe here, so a
     * frame missing from the layout is skipped. Clock_Dial_Simple has no branch and plays nothing.
     */
    override fun playLayoutAnimation() {
        when (widgetEntity.code) {
            WidgetType.XPanel_Dial_Macaron.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                rootView.findViewById<FrameLayout>(R.id.flSecond)?.scheduleLayoutAnimation()
            }
            // Taikongren animates its second frame plus three translate frames.
            WidgetType.XPanel_Dial_Taikongren.code -> {
                rootView.findViewById<FrameLayout>(R.id.flSecond)?.scheduleLayoutAnimation()
                rootView.findViewById<FrameLayout>(R.id.flTranslate1)?.scheduleLayoutAnimation()
                rootView.findViewById<FrameLayout>(R.id.flTranslate2)?.scheduleLayoutAnimation()
                rootView.findViewById<FrameLayout>(R.id.flTranslateLight)?.scheduleLayoutAnimation()
            }
        }
    }
}
