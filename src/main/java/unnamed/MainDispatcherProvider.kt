/*
 * Exposes Dispatchers.Main so that coroutine code can switch to the Android main thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** 主线程的调度器 */
object MainDispatcherProvider {
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
