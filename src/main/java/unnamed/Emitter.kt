/*
 * Declares a suspending sink that receives values of type T.
 */
package unnamed

internal interface Emitter<T> {

    public suspend fun emit(value: T)

}
