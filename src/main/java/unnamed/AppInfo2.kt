package unnamed

/** 某尺寸的小组件有变化 (添加/保存), [packageName] 为尺寸类型 */
data class AppInfo2(val packageName: String)
