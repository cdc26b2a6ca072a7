package unnamed

/**
 * 回到首页时刷新首页的事件
 */
class MainRefreshEvent
