/*
 * Configures an XPanel widget that adds an editable avatar to the shared text colour, background
 * and alpha fields, which it passes straight up to XPanelConfig.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * Its defaults differ from the base class: white text and the platform's transparent colour
 * resource as the background, with alpha still 100 and an avatar bean whose itemType is -1.
 */
@Keep
class XPanelAppleWatchConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
        StringDecoder.decode(""),
        CustomAvatarBean(itemType = -1)
    ), // 头像
    textColor: ColorBean = ColorBean.fromColor(Color.WHITE), // 文字颜色
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(android.R.color.transparent), // 背景颜色
    alpha: Int = 100
) : XPanelConfig(textColor, backgroundColor, alpha)
