@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Enumeration

/**
 * Returns a [sequence][Sequence] which iterates this enumeration.
 *
 * The returned sequence traverses the elements of this enumeration as they have not been traversed yet.
 * It can be iterated only once.
 */
@kotlin.internal.InlineOnly
public inline fun <T> Enumeration<T>.asSequence(): Sequence<T> = iterator().asSequence()
