package unnamed

/** 渲染器与编辑器拿到的组件配置, 即 [WidgetEntity] */
typealias WidgetConfig2 = WidgetEntity
