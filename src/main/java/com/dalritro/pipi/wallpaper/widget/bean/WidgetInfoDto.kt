/*
 * Carries one category code with its widget list; both fields may be null despite the empty
 * defaults, and the list is a mutable ArrayList.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import java.util.ArrayList

import unnamed.StringDecoder

/**
 * 分类下的小部件列表
 */
@Keep
data class WidgetInfoDto constructor(
    /**
     * 小部件分类编号
     */
    val categoryCode: String? = "",

    /**
     * 小部件详细列表
     */
    val widgetList: ArrayList<WidgetInfoBean>? = arrayListOf()
) {
    /**
     * Replaces the data class text with decoded labels, the code and the list text.
     */
    override fun toString(): String {

        return StringDecoder.decode("") + categoryCode +
                StringDecoder.decode("") + widgetList + ")"
    }
}
