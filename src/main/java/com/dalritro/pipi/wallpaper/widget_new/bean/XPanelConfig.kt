/*
 * Defines the base settings that XPanel widgets share (text colour, background choice and alpha)
 * and a factory that picks preset values from a widget code string. forWidgetCode compares the
 * code against WidgetType entries. Families that keep one look across sizes share a single branch,
 * while each Dinosaur size gets its own background image. Any code that matches no branch gets
 * black text, a background built from a colour string, and alpha 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.StringDecoder

@Keep
open class XPanelConfig(
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK), // 文字颜色
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(Color.WHITE), // 背景颜色
    var alpha: Int = 100 // 透明度
) {
    companion object {
        /**
         * Builds a new instance on every call, so callers can change the result without touching
         * other widgets. The when uses exact string equality, so a code that differs in case or
         * spacing reaches the else branch.
         */
        fun forWidgetCode(widgetCode: String): XPanelConfig {
            return when (widgetCode) {
                // The Astronaut 22, 42 and 44 sizes share one preset. Color.parseColor throws
                // IllegalArgumentException if the decoded text is not a valid colour, so this
                // branch fails rather than falling back.
                WidgetType.XPanel_Astronaut_22.code,
                WidgetType.XPanel_Astronaut_42.code,
                WidgetType.XPanel_Astronaut_44.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode(""))),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode(""))
                    )
                }

                // Each Dinosaur size has its own branch because each uses a mipmap background
                // sized to the widget. This one is for 22, and 42 and 44 follow the same pattern.
                WidgetType.XPanel_Dinosaur_22.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode(""))),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_xpanel_dinosaur_22_1)
                    )
                }

                WidgetType.XPanel_Dinosaur_42.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode(""))),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_xpanel_dinosaur_42_1)
                    )
                }

                WidgetType.XPanel_Dinosaur_44.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode(""))),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_xpanel_dinosaur_44_1)
                    )
                }

                // The Fat Shark sizes use the platform's white constant for text and decode only
                // the background colour string.
                WidgetType.XPanel_Fat_Shark_22.code,
                WidgetType.XPanel_Fat_Shark_42.code,
                WidgetType.XPanel_Fat_Shark_44.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode(""))
                    )
                }

                // Only the 42 size of Apple Color has a preset here, so any other Apple Color code
                // reaches the else branch.
                WidgetType.XPanel_Apple_Color_42.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_xpanel_color_42_1)
                    )
                }

                // The Classic sizes set alpha to 100 explicitly, the same value as the constructor
                // default.
                WidgetType.XPanel_Classic_22.code,
                WidgetType.XPanel_Classic_42.code,
                WidgetType.XPanel_Classic_44.code -> {
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.BLACK),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                        alpha = 100
                    )
                }

                else -> {
                    // The fallback for any code not listed above, including codes for non-XPanel
                    // widgets, uses black text, a colour-string background and alpha 100.
                    XPanelConfig(
                        textColor = ColorBean.fromColor(Color.BLACK),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                        alpha = 100
                    )
                }
            }
        }
    }
}
