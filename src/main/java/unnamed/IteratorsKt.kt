/*
 * Iterator helpers: forEach applies an operation to each remaining element, and withIndex pairs
 * each element with a running index starting at 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.IndexingIterator

public inline fun <T> Iterator<T>.forEach(operation: (T) -> UnitObject) {
    for (element in this) operation(element)
}

public fun <T> Iterator<T>.withIndex(): Iterator<IndexedValue<T>> = IndexingIterator(this)

@Suppress("NOTHING_TO_INLINE")
private inline fun <T> Iterator<T>.castIterator(): Iterator<T> = this
