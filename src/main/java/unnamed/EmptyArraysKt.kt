/*
 * Creates a zero-length typed array by casting an empty nullable array.
 */
package unnamed

inline fun <reified T> emptyArray(): Array<T> = arrayOfNulls<T>(0) as Array<T>
