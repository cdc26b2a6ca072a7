/*
 * Holds one day of forecast: its date string, sky condition code and description, and that day's
 * high and low temperatures; WeatherQueryDto carries a list of these.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class WeatherQueryDailyWeather(
    val date: String? = "",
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
    val temperatureMin: Int? = 0
) {
    /**
     * Prints all five fields in declaration order, each behind a StringDecoder.emptyString result.
     */
    override fun toString(): String {
        return StringDecoder.emptyString("") + date +
                StringDecoder.emptyString("") + skycon +
                StringDecoder.emptyString("") + skyconDes +
                StringDecoder.emptyString("") + temperatureMax +
                StringDecoder.emptyString("") + temperatureMin + ")"
    }
}
