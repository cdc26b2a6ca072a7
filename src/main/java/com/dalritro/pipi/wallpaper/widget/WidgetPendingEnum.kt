/*
 * Has one target page, the icon widget daily recommendation, with code 1.
 */
package com.dalritro.pipi.wallpaper.widget

/** 小组件点击打开的页面 */
enum class WidgetPendingEnum(val code: Int) {
    ICON_WIDGET_ACTIVITY_DAY_RECOMMEND(1)
}
