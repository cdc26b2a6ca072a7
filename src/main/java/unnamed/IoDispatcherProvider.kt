/*
 * Runs coroutines on its own fixed pool of 16 threads, shared through one dispatcher.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** IO 任务的调度器：自己的线程池，可关闭 */
object IoDispatcherProvider {
    val dispatcher = PoolDispatcher(Executors.newFixedThreadPool(16))

    class PoolDispatcher(private val pool: ExecutorService) : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) = pool.execute(block)

        // After shutdown the pool rejects new work, so later dispatches through it fail.
        fun shutdown() = pool.shutdown()
    }
}
