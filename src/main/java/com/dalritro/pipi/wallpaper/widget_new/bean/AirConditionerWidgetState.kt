/*
 * Immutable snapshot of the air-conditioner widget's controls, defaulting to on, cooling mode,
 * wind speed 3, 26 degrees and direction 1; the 16 to 30 range is only a lint check.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.IntRange
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager

@Keep
data class AirConditionerWidgetState constructor(
    val state: Boolean = true, //开关状态
    val mode: Int = AirConditionerWidgetManager.MODE_COOL,  		//模式
    val windSpeed: Int = 3,	//风速
    @IntRange(from = 16, to = 30) val temperature: Int = 26,	//温度
    val windDirection: Int = 1  //风向
)
