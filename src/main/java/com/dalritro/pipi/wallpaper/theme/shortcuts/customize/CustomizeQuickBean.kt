/*
 * Serializable holder for one shortcut entry: the installed app chosen (name, icon, package) and
 * the theme name and bitmap that replace it. It also holds the flags the picker list reads for
 * pinyin headers and selection.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
class CustomizeQuickBean : Serializable {
    // 应用名称
    var appName: String? = StringDecoder.decode("")
    // 应用图标
    var appIcon: Drawable? = null
    // 应用包名
    var appPackName: String? = null

    // 主题应用名称
    var themeAppName: String = StringDecoder.decode("")
    // 主题应用图标
    var themeAppIcon: Bitmap? = null

    // 拼音
    var pingYin: String? = null
    // 是否为第一个拼音字母
    var firstPingYin: Boolean = false

    // 当前是否被勾选
    var beenSelected: Boolean = false
}
