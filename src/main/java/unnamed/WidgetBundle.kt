package unnamed

/** 渲染器拿到的桌面小组件记录, 即 [RecordEntity] */
typealias WidgetBundle = RecordEntity
