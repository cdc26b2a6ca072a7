package unnamed

/** ApiClient、EventSender 的请求基类，即 [EventCenter]。 */
typealias BaseEventHandler = EventCenter
