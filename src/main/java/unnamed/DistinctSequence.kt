package unnamed

class DistinctSequence<T, K>(
    private val source: EnumerationSequence<T>,
    private val keySelector: (T) -> K
): EnumerationSequence<T> {
    override fun iterator(): Iterator<T> {
        return DistinctIterator(source.iterator(), keySelector)
    }
}
