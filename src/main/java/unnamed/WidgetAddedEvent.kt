package unnamed

/** 桌面小组件 [widgetId] 已添加 */
data class WidgetAddedEvent(val widgetId: Int)
