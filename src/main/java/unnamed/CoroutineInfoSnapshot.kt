/*
 * Holds a debug snapshot of one coroutine. Each property reads its value from the given
 * DebugCoroutineInfoImpl once, when the object is built, while the context comes from the caller.
 * The file-level suppressions let this code reach that internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

/**
 *  协程调试快照类
 */
@PublishedApi
internal class CoroutineInfoSnapshot(info: DebugCoroutineInfoImpl, context: CoroutineContext) {
    public val context: CoroutineContext = context

    public val creationStack: CoroutineStackFrame? = info.creationStackBottom

    public val sequenceNumber: Long = info.sequenceNumber

    public val stackTrace: List<StackTraceElement> = info.creationStackTrace

    public val state: String = info.state

    public val lastObservedThread: Thread? = info.lastObservedThread

    public val lastObservedStack: CoroutineStackFrame? = info.lastObservedFrame

    /**
     * The JVM getter is named lastObservedStackTrace, without the get prefix.
     */
    @get:JvmName("lastObservedStackTrace")
    public val lastObservedStackTrace: List<StackTraceElement> = info.lastObservedStackTrace()
}
