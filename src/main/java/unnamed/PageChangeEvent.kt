package unnamed

/** 切换到了描述为 [pageDes] 的页面 */
class PageChangeEvent(val pageDes: String?)
