/*
 * Configures the simple-weather XPanel widget by adding a weather area setting to the text colour,
 * background and alpha that it hands to XPanelConfig. forWidgetCode chooses the variant from the
 * widget code. Only the 42 size changes the area, and every other code uses the constructor
 * defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * The defaults are the default location from LocationBean, white text, a background built from a
 * colour string, and alpha 100.
 */
@Keep
class XPanelSimpleWeatherConfig(
    var customArea: EditConfig.CustomAreaWeather = EditConfig.CustomAreaWeather(LocationBean.defaultLocation()),// 地区天气
    textColor: ColorBean = ColorBean.fromColor(Color.WHITE), // 文字颜色
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(StringDecoder.decode("")), // 背景颜色
    alpha: Int = 100
) : XPanelConfig(textColor, backgroundColor, alpha) {
    companion object {
        fun forWidgetCode(widgetCode: String): XPanelSimpleWeatherConfig {
            return when (widgetCode) {
                // For the 42 size, the area gets an extra argument of 4 alongside the default
                // location. Text colour, background and alpha keep their defaults.
                WidgetType.XPanel_Simple_Weather_42.code -> {
                    XPanelSimpleWeatherConfig(
                        customArea = EditConfig.CustomAreaWeather(LocationBean.defaultLocation(), 4)
                    )
                }

                else -> {
                    XPanelSimpleWeatherConfig()
                }
            }
        }
    }
}
