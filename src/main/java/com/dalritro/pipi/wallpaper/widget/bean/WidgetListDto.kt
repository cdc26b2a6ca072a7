package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/**
 * 小部件列表：分类，以及每个分类下的小部件
 */
@Keep
data class WidgetListDto constructor(
    /**
     * 分类列表
     */
    val widgetCategoryList: List<WidgetCategoryDto>? = listOf(),
    /**
     * 各分类下的小部件列表
     */
    val widgetInfoList: List<WidgetInfoDto>? = listOf()
)
