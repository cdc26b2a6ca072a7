/*
 * Wraps a throwable with a handled flag that can be set exactly once across threads; markHandled
 * returns true only for the caller whose compare-and-set flips 0 to 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.classSimpleName
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledException(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {

    /**
     * Kept as a volatile Int because AtomicIntegerFieldUpdater works only on volatile int fields.
     */
    @Volatile
    private var _handled: Int = if (handled) 1 else 0
    override fun toString(): String = classSimpleName + "[" + cause + "]"
    val isHandled: Boolean get() = _handled != 0
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    companion object {
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledException::class.java, "_handled")
    }
}
