/*
 * Configures the wooden fish creativity widget: its text color, tap text, special effect,
 * autoClick setting and sound, plus a background color and alpha that are handed up to
 * CreativityConfig. The properties are var, so a created config can be changed in place. The
 * companion factory picks the starting configuration from a widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

/**
 * backgroundColor and alpha are not val or var here and are only forwarded to the CreativityConfig
 * constructor. alpha defaults to 100, and sound defaults to the Crisp entry's soundName.
 */
@Keep
class WoodenFishConfig(
    var textColor: ColorBean = ColorBean(
        Color.parseColor(StringDecoder.emptyString(""))
    ),
    var clickText: EditConfig.CustomText = EditConfig.CustomText(
        StringDecoder.emptyString(""),
        StringDecoder.emptyString(""),
        8
    ),
    var specialEffects: EditConfig.SpecialEffects = EditConfig.SpecialEffects("", 0),
    var autoClick: EditConfig.WoodenFishTappingMethod = EditConfig.WoodenFishTappingMethod(false),
    var sound: EditConfig.WoodenFishSound = EditConfig.WoodenFishSound(
        WoodenFishSound.Crisp.soundName
    ),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(
        StringDecoder.emptyString("")
    ),
    alpha: Int = 100
) : CreativityConfig(
    backgroundColor,
    alpha
) {

    companion object {
        /**
         * 获取一个默认的完整木鱼配置项
         */
        fun createForWidgetCode(code: String): WoodenFishConfig {
            // Codes are matched by string equality. Creativity_WoodenFish2_22 and
            // Creativity_WoodenFish2_42 take the first branch. Any other code, including an
            // unknown one, gets all constructor defaults.
            return when(code){
                WidgetType.Creativity_WoodenFish2_22.code, WidgetType.Creativity_WoodenFish2_42.code -> {
                    // Only backgroundColor is overridden here; every other field keeps its
                    // constructor default, and alpha stays 100.
                    WoodenFishConfig(backgroundColor = BackgroundColorChoose.fromColor(
                        StringDecoder.emptyString("")
                    ))
                }
                else -> WoodenFishConfig()
            }
        }
    }

}
