package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** 应用级的协程上下文：独立的任务，后台线程 */
object AppScopeProvider {
    val scope: AppScope = SupervisorJob() + Dispatchers.Default
}
