/*
 * Hands out increasing Long values atomically from a volatile field; the first call returns 2
 * because the field starts at 1.
 */
package unnamed

class SequenceCounter {
    @Volatile
    private var number: Long = 1L

    fun nextValue(): Long {
        return NUMBER_UPDATER.incrementAndGet(this)
    }

    companion object {
        private val NUMBER_UPDATER =
            java.util.concurrent.atomic.AtomicLongFieldUpdater.newUpdater(SequenceCounter::class.java, "number")
    }
}
