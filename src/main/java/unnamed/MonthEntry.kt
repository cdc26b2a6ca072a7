/*
 * Builds a Pair with the infix to; the same as writing key to value.
 */
package unnamed

/** 一个键值对 */
object MonthEntry {
    fun of(key: String, value: Any): Pair<String, Any> = key to value
}
