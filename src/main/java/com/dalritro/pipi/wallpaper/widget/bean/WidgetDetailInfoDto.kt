/*
 * Wraps the widget entry list of a detail response; the list defaults to empty but may still be
 * null.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class WidgetDetailInfoDto constructor(
    /**
     * 小部件信息集合
     */
    val widgetInfoList: List<WidgetInfoBean>? = listOf()
) {
    override fun toString(): String {
        return StringDecoder.decode("") + widgetInfoList + ")"
    }
}
