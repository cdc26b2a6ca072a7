/*
 * A SupervisorJob keeps one failing child coroutine from cancelling its siblings.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** 应用级的协程上下文：独立的任务，后台线程 */
object AppScopeProvider {
    val scope: CoroutineContext = SupervisorJob() + Dispatchers.Default
}
