/*
 * Holds what a time widget shows: its background image or colour, weekday, date text, copy text or
 * copy image, and a title.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

/**
 * @describe 时间小组件信息实体类
 */
@Keep
class TimeWidgetsInfo {

    /**
     * 背景图
     */
    var bgUrl: String = ""

    /**
     * 背景色
     */
    var bgColor: String = ""

    /**
     * 周几
     */
    var week: String = ""

    /**
     * 年月日
     */
    var ymd: String = ""

    /**
     * 文案内容
     */
    var copywritingContent: String = ""

    /**
     * 文案图片
     */
    var copywritingImage: String = ""
    /**
     * Unlike the other fields, title may be null.
     */
    var title: String? = ""
}
