package unnamed

/** A value made on first use. */
fun <T> lazyLoad(initializer: () -> T): Lazy<T> = lazy(initializer)
