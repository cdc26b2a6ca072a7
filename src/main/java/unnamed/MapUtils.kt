/*
 * Builds a read-only map from the pairs; when a key repeats, its last value wins.
 */
package unnamed

/** 键值对组成的表 */
object MapUtils {
    fun fromPairs(pairs: Array<out Pair<String, Any>>): Map<String, Any> = pairs.toMap()
}
