package unnamed

/** 背景绘制, 即 [BackgroundColorApplier] */
typealias ToolRenderer = BackgroundColorApplier
