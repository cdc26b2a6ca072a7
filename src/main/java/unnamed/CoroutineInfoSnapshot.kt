package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

/**
 *  协程调试快照类
 */
@PublishedApi
internal class CoroutineInfoSnapshot(info: DebugCoroutineInfoImpl, context: CoroutineContext) {
    public val context: CoroutineContext = context

    public val creationStack: StackFrameInfo? = info.想畅畅畅转()

    public val sequenceNumber: Long = info.转想玩畅想

    public val stackTrace: List<StackTraceElement> = info.转畅转畅玩玩玩想畅()

    public val state: String = info.畅转转想转畅想玩想畅()

    public val lastObservedThread: Thread? = info.转畅转畅玩玩玩想畅

    public val lastObservedStack: StackFrameInfo? = info.想玩畅玩想想玩玩畅玩()

    @get:JvmName("lastObservedStackTrace")
    public val lastObservedStackTrace: List<StackTraceElement> = info.想转转玩畅转()
}
