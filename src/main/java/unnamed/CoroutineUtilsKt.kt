/*
 * Passes this continuation to Any2.intercept and returns whatever it gives back.
 */
package unnamed

public fun <T> Continuation<T>.intercepted(): Continuation<T> {
    return Any2.intercept(this)
}
