package unnamed

/** 首次取用时才创建的值（线程安全，只建一次）。 */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> lazy(initializer: () -> T): Lazy<T> = create(initializer)

    fun <T> lazyValue(initializer: () -> T): Lazy<T> = create(initializer)
}
