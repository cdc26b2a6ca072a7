/*
 * Gives one shared dispatcher, Dispatchers.Default, for CPU-bound coroutine work.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** 计算任务的调度器 */
object DefaultDispatcherProvider {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
