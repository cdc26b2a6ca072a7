/*
 * Builds the edit-page preview for the simple weather widget in two sizes. A config is parsed from
 * the widget entity, or built from the widget code when parsing yields null. Each apply method
 * calls the base class first, then writes the value into that config, then leaves the drawing to
 * XPanelSimpleWeatherLogic. bindView replays the stored background, alpha and text color.
 * getConfigJson serializes the edited config, and updateWidgetData sends a tracking event.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSimpleWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelSimpleWeatherLogic

import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.WidgetEntity

class XPanelSimpleWeatherEditProvider(
    entity: WidgetEntity
) : BaseEditProvider(entity) {

    private val logic = XPanelSimpleWeatherLogic()

    /**
     * On a null parse the default comes from the widget code, so the defaults depend on which size
     * is being edited.
     */
    private val configLazy = LazyFactory.create {
        widgetEntity.parseConfig(XPanelSimpleWeatherConfig::class.java)
            ?: XPanelSimpleWeatherConfig.forWidgetCode(widgetEntity.code)
    }
    /**
     * The apply methods write their edits onto the object returned here, and getConfigJson
     * serializes that object.
     */
    private val config: XPanelSimpleWeatherConfig get() = configLazy.value

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun getDailyNum2(): Int = config.customArea.dailyNum

    /**
     * The custom area config is itself an EditConfig and is listed first, ahead of background,
     * alpha and text color.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.customArea,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun bindView(context: Context) {
        // Collects the text views from the root before updateTextColor runs, since that call is
        // given no view.
        logic.collectTextViews(rootView)
        // 应用背景
        applyBackgroundColor(config.backgroundColor)
        // Stored values are written back into config unchanged when they are re-applied here.
        applyAlpha(config.alpha)
        applyTextColor(config.textColor)
    }

    override fun applyTextColor(bean: ColorBean) {
        super.applyTextColor(bean)
        config.textColor = bean
        logic.updateTextColor(bean, widgetEntity)
    }

    override fun applyAlpha(i: Int) {
        super.applyAlpha(i)
        config.alpha = i
        logic.setBackgroundAlpha(rootView, i)
    }

    /**
     * Only the 42 code gets the 42 layout; every other code, unknown ones included, gets the 22
     * layout.
     */
    override fun getLayoutRes(code: String): Int {
        return if (code == WidgetType.XPanel_Simple_Weather_42.code) {
            R.layout.layout_widget_simple_weather_42_1_preview
        } else {
            R.layout.layout_widget_simple_weather_22_1_preview
        }
    }

    override fun applyWeather(weather: WeatherFetcher.LocationWeather?) {
        super.applyWeather(weather)
        logic.updateWeatherViews(rootView, widgetEntity, weather)
    }

    override fun updateWidgetData() {
        super.updateWidgetData()
        // Location sources 1, 2 and 3 each map to their own label; any other value uses the
        // fallback branch.
        val uiType = when (config.customArea.locationBean.source) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }

        // Unlock-way and tip text become empty strings when there is no widget state or the weak
        // activity reference has been cleared.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                config.customArea.locationBean.city,
                WidgetDetailAct.NAVIGATOR.widgetState?.unlockWayText ?: "",
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                uiType,
                widgetEntity.code,
            )
        )
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        super.applyBackgroundColor(choose)
        config.backgroundColor = choose
        logic.updateBackgroundColor(rootView, choose, widgetEntity)
    }

}
