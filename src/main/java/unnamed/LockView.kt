package unnamed

/** The painters of the text lock are made with its style. */
typealias LockView = LockStyleConfig
