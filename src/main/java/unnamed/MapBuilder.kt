/*
 * Wraps mapOf for one pair; the resulting read-only map always has exactly one entry.
 */
package unnamed

/** 只有一个键值对的表 */
object MapBuilder {
    fun toMap(entry: Pair<String, Any>): Map<String, Any> = mapOf(entry)
}
