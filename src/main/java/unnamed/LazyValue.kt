package unnamed

/** A value made on first use (what LazyFactory.create hands back). */
typealias LazyValue<T> = Lazy<T>
