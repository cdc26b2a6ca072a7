/*
 * Carries one widget category: its code, name and check status; each field is nullable and
 * defaulted, so an object is still built when values are missing.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * 小部件分类
 */
@Keep
data class WidgetCategoryDto constructor(
    /**
     * 分类编号
     */
    val categoryCode: String? = "",

    /**
     * 分类名称
     */
    val categoryName: String? = "",

    /**
     * 选中状态
     */
    val checkStatus: Int? = 0
) {
    /**
     * Replaces the data class text with decoded labels and the three fields, ending in ')'.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + categoryCode +
                StringDecoder.decode("") + categoryName +
                StringDecoder.decode("") + checkStatus + ")"
    }
}
