package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

// Wraps the collector so that it emits in [context]; collectors of the two checked kinds are returned as they are.
private fun <T> FlowCollector<T>.ensureUndispatched(context: CoroutineContext): FlowCollector<T> =
    if (this is DirectCollector<*> || this is PassThroughFlow<*>) this else UndispatchedContextCollector(this, context)

// Runs [block] with [value] in [newContext] without dispatching, with the thread context set up around the call.
internal suspend fun <T, V> invokeUndispatched(
    newContext: CoroutineContext,
    value: V,
    threadState: Any = threadContextElements(newContext),
    block: suspend (V) -> T
): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldState = updateThreadContext(newContext, threadState)
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextOverrideContinuation(continuation, newContext))
        } finally {
            restoreThreadContext(newContext, oldState)
        }
    }

internal fun <T> Flow<T>.asChannelFlow(): ChannelFlow<T> = this as? ChannelFlow<T> ?: ChannelFlowWrapper(this)
