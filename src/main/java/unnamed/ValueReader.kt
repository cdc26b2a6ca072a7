package unnamed

/** The read side that [ValueHolder] extends: kotlinx.coroutines' SharedFlow (ValueHolder is its StateFlow). */
typealias ValueReader<T> = kotlinx.coroutines.flow.SharedFlow<T>
