/*
 * As a data class, two options with the same color and flag compare equal; fromColor makes an
 * enabled option.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep

/**
 * 文字颜色选项, [disable] 为"不设置颜色"
 */
@Keep
data class ColorBean(var color: Int, var disable: Boolean = false) {
    companion object {
        fun fromColor(color: Int) = ColorBean(color)
    }
}
