/*
 * Wraps a sequence; each iterator() call builds a fresh DistinctIterator over it.
 */
package unnamed

class DistinctSequence<T, K>(
    private val source: Sequence<T>,
    private val keySelector: (T) -> K
): Sequence<T> {
    override fun iterator(): Iterator<T> {
        return DistinctIterator(source.iterator(), keySelector)
    }
}
