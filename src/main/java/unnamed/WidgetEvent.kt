package unnamed

/** 小组件已固定到桌面: 桌面小组件 id 与组件配置 id */
data class WidgetEvent(val widgetId: Int, val widgetType: Int)
