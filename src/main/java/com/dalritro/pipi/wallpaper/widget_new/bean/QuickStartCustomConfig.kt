/*
 * Builds the default text color, background and alpha for quick-start custom widgets, which carry
 * no app list. The factory sorts widget codes into an Alipay group and a WeChat group, which get
 * white text, and gives black text to any other code. Each branch takes its background from a
 * decoded string and sets alpha to 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.StringDecoder

@Keep
data class QuickStartCustomConfig(
    var textColor: ColorBean, var backgroundColor: BackgroundColorChoose,
    var alpha: Int,
) {
    /**
     * Uses a subject-less when so that one branch can accept several codes through chained
     * equality checks.
     */
    companion object Factory {
        fun forWidgetType(widgetCode: String): QuickStartCustomConfig {
            return when {
                // The three Alipay codes share this branch; the first condition that holds decides
                // the result.
                widgetCode == WidgetType.Quick_Start_Alipay_22.code || widgetCode == WidgetType.Quick_Start_Alipay_42.code || widgetCode == WidgetType.Quick_Start_Alipay_44.code -> {
                    QuickStartCustomConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                        alpha = 100
                    )
                }
                widgetCode == WidgetType.Quick_Start_WeChat_22.code || widgetCode == WidgetType.Quick_Start_WeChat_42.code || widgetCode == WidgetType.Quick_Start_WeChat_44.code -> {
                    QuickStartCustomConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                        alpha = 100
                    )
                }
                else -> {
                    // Reached by any code outside the six listed above, including empty or unknown
                    // codes.
                    QuickStartCustomConfig(
                        textColor = ColorBean.fromColor(Color.BLACK),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                        alpha = 100
                    )
                }
            }
        }
    }
}
