package unnamed

import java.util.HashSet

// Yields only the first element seen for each key.
class DistinctIterator<T, K>(private val source: Iterator<T>, private val keySelector: (T) -> K) : AbstractIterator<T>() {
  private val seenKeys = HashSet<K>()
  override fun computeNext() {
    while (source.hasNext()) {
      val next = source.next()
      val key = keySelector(next)
      if (seenKeys.add(key)) {
        setNext(next)
        return
      }
    }
    done()
  }
}
