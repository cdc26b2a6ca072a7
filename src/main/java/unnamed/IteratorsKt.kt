package unnamed

public inline fun <T> Iterator<T>.forEach(operation: (T) -> UnitObject) {
    for (element in this) operation(element)
}

public fun <T> Iterator<T>.withIndex(): Iterator<IndexedItem<T>> = IndexedItemIterator(this)

@Suppress("NOTHING_TO_INLINE")
private inline fun <T> Iterator<T>.castIterator(): Iterator<T> = this
