/*
 * Lets a thread block until a coroutine completes. resumeWith stores the result and wakes waiters
 * under this object's monitor, and awaitResult waits on that monitor.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.Result
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BlockingContinuation : Continuation<UnitObject> {

    var result: Result<UnitObject>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(r: Result<UnitObject>) {
        synchronized(this) {
            this@BlockingContinuation.result = r
            (this as java.lang.Object).notifyAll()
        }
    }

    fun awaitResult() {
        synchronized(this) {
            // Loops to absorb spurious wakeups, and returns at once if a result is already set;
            // getOrThrow rethrows a failure.
            while (true) {
                result?.let { it.getOrThrow(); return }
                (this as java.lang.Object).wait()
            }
        }
    }

}
