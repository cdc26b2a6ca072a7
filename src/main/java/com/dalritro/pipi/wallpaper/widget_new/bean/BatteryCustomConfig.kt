/*
 * Holds the battery widget's text colour, background and opacity as mutable fields. A companion
 * factory builds the starting config from a widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.StringDecoder

/**
 *  蓄电池小部件配置信息
 */
@Keep
data class BatteryCustomConfig(
    /**
     * 电量文字颜色
     */
    var textColor: ColorBean,

    /**
     * 背景选择
     */
    var backgroundColor: BackgroundColorChoose,
    /**
     * 不透明度
     */
    var alpha: Int = 100
) {

    companion object {

        /**
         * No branch passes alpha, so every config built here starts at 100.
         */
        fun create(widgetCode: String): BatteryCustomConfig {
            // Either Expression code gets white text on a transparent background.
            if (widgetCode == WidgetType.XPanel_Expression_12.code ||
                widgetCode == WidgetType.XPanel_Expression_21.code) {
                return BatteryCustomConfig(
                    textColor = ColorBean.fromColor(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.fromResId(android.R.color.transparent),
                )
            }
            // The milk tea bear 2x2 code gets its own mipmap background. Color.parseColor throws
            // IllegalArgumentException if the decoded string is not a colour it recognises.
            if (widgetCode == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
                return BatteryCustomConfig(
                    textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.emptyString(""))),
                    backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_milk_tea_bear_22_1),
                )
            }
            // Any other code gets a transparent background, with its text colour parsed the same
            // way.
            return BatteryCustomConfig(
                textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.emptyString(""))),
                backgroundColor = BackgroundColorChoose.fromResId(android.R.color.transparent),
            )
        }
    }

}
