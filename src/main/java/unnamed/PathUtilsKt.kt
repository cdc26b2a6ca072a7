/*
 * Joins path pages with slashes, so pages a and b give a/b.
 */
package unnamed

fun PathSegments.joinPath(): String {
    return pages.joinToString("/")
}
