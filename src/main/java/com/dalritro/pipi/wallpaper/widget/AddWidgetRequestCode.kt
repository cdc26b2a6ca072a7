package com.dalritro.pipi.wallpaper.widget

/** 固定小组件请求的来源, [code] 随回调广播带回, [des] 用于上报 */
enum class AddWidgetRequestCode(val code: Int, val des: String) {
    PUSH(1, "push"),
    QUICK_ENTRY(2, "quick_entry"),
    WEEK(3, "week"),
    ICON(4, "icon")
}
