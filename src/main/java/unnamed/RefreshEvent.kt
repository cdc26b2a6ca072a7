package unnamed

/** EventBus 事件：壁纸设置状态变了，页面刷新。 */
class RefreshEvent(val shouldRefresh: Boolean = true, val sceneType: Int = 0)
