package unnamed

/**
 * 页面事件，page 为页面名
 */
class PageEvent(val page: String)
