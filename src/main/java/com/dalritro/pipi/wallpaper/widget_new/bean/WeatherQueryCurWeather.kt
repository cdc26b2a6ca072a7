/*
 * Holds the current-conditions part of a weather query result: the present and feels-like
 * temperatures, a sky condition code with its description, the day's high and low, and a comfort
 * level with its text. Every field is nullable and has a default, so an instance can be built from
 * any subset of arguments.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class WeatherQueryCurWeather(
    /**
     * 温度
     */
    val temperature: Int? = 0,
    /**
     * 体感温度
     */
    val apparentTemperature: Int? = 0,
    /**
     * 天气标识
     */
    val skycon: String? = "",
    /**
     * 天气标识描述
     */
    val skyconDes: String? = "",
    /**
     * 最高温度
     */
    val temperatureMax: Int? = 0,
    /**
     * 最低温度
     */
    val temperatureMin: Int? = 0,
    /**
     * 舒适度
     */
    val comfortLevel: String? = StringDecoder.emptyString(""),
    /**
     * 舒适描述
     */
    val comfortDes: String? = ""
) {
    /**
     * Concatenates all eight fields in declaration order, each preceded by a
     * StringDecoder.emptyString result, and ends with a closing parenthesis; a null field prints
     * as the word null.
     */
    override fun toString(): String {
        return StringDecoder.emptyString("") + temperature +
                StringDecoder.emptyString("") + apparentTemperature +
                StringDecoder.emptyString("") + skycon +
                StringDecoder.emptyString("") + skyconDes +
                StringDecoder.emptyString("") + temperatureMax +
                StringDecoder.emptyString("") + temperatureMin +
                StringDecoder.emptyString("") + comfortLevel +
                StringDecoder.emptyString("") + comfortDes + ")"
    }
}
