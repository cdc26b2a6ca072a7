package unnamed

interface Callback2<T> {
    fun call(result : T)
}
