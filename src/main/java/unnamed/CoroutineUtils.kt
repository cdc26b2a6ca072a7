/*
 * Suspends, runs block on the main dispatcher, then resumes in the caller's context.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 协程中切回主线程执行 */
object CoroutineUtils {
    suspend fun runOnMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }
}
