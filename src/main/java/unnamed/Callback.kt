/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package unnamed

/**
 * 单值回调
 */
interface Callback<T> {
    fun call(t: T)
}
