/*
 * Tracks, in one atomically updated int, how many pointers reference a linked-list segment and how
 * many of its slots are cleaned. A segment that is not the tail is unlinked once all of its slots
 * are cleaned and no pointer to it remains.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.internal.ConcurrentLinkedListNode
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

abstract class RefCountedSegment<S : RefCountedSegment<S>>(
    val id: Long,
    prev: S?,
    numberOfSlots: Int
) : ConcurrentLinkedListNode<S>(prev) {
    // upper 16 bits count the pointers, lower bits count the cleaned slots
    @Volatile
    private var cleanedAndPointers: Int = numberOfSlots shl 16
    abstract fun getNumberOfSlots(): Int

    fun tryIncPointers(): Boolean {
        while (true) {
            val cur = cleanedAndPointers
            // The packed value equals the slot count only when the pointer half is zero and every
            // slot is cleaned. For example, with 16 slots, 0 pointers and 16 cleaned slots, the
            // int is 16.
            val cleaned = cur == getNumberOfSlots() && !isTail
            if (cleaned) return false
            if (cleanedAndPointersUpdater.compareAndSet(this, cur, cur + (1 shl 16))) return true
        }
    }

    /**
     * Returns true when dropping this pointer leaves a fully cleaned segment that is not the tail,
     * and leaves the removal to the caller.
     */
    fun tryDecPointers(): Boolean =
        cleanedAndPointersUpdater.addAndGet(this, -1 shl 16) == getNumberOfSlots() && !isTail


    override val removed: Boolean
        get() = cleanedAndPointers == getNumberOfSlots() && !isTail


    fun onSlotCleaned() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getNumberOfSlots() && !isTail)
            remove()
    }

    private companion object {
        private val cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RefCountedSegment::class.java, "cleanedAndPointers")
    }
}
