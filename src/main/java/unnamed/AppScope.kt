package unnamed

import kotlin.coroutines.CoroutineContext

/** 应用级的协程上下文：不随页面取消 */
typealias AppScope = CoroutineContext
