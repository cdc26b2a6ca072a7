/*
 * Plain bean: name defaults to an empty string and code stays null until it is set.
 */
package com.dalritro.pipi.wallpaper.theme.bean

import androidx.annotation.Keep

/**
 * 主题页的一个分类：名称和请求主题列表用的分类编码
 */
@Keep
class ThemeTabBean {
    var name: String = ""
    var code: String? = null
}
