/*
 * A single-method functional interface that receives one result of type T.
 */
package unnamed

fun interface Callback2<T> {
    fun call(result : T)
}
