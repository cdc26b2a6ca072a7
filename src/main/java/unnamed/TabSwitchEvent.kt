package unnamed

/**
 * 首页切换到第 index 个tab的事件
 */
class TabSwitchEvent(val index: Int)
