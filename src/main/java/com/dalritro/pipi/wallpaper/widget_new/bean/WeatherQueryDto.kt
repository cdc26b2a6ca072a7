/*
 * Pairs current conditions with the daily forecasts; curWeather defaults to null, and dailyWeather
 * defaults to an empty list but can still be passed as null.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class WeatherQueryDto(
    val curWeather: WeatherQueryCurWeather? = null,
    val dailyWeather: List<WeatherQueryDailyWeather>? = emptyList()
) {
    override fun toString(): String {
        return StringDecoder.emptyString("") + curWeather +
                StringDecoder.emptyString("") + dailyWeather + ")"
    }
}
