/*
 * Holds the constant DEFAULT_POOL_SIZE, whose value is 4.
 */
package unnamed

object DownloadConfig {
    const val DEFAULT_POOL_SIZE = 4
}
