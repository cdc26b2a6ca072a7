/*
 * Ties a coroutine to its channel: it joins the parent context's Job when created and cancels the
 * channel when the coroutine is cancelled. Exceptions are logged through the context and reported
 * as handled.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    config: ChannelConfig2<E>,
    active: Boolean
) : ChannelCoroutine2<E>(parentContext, config, false, active),
    ChannelHandle<E> {

    init {
        // 以 parentContext 中的 Job 作为父 Job
        val parentHandle = parentContext[CoroutineKeys2.JOB]
        attachJob(parentHandle)
    }

    // 协程被取消时一并取消 channel
    override fun onCancelled(cause: Throwable?) {
        // A cause that is not already a CancellationException is wrapped, with the coroutine's
        // name in the message. A null cause is passed through as null.
        channel.cancel(
            cause?.let {
                (it as? CancellationException)
                    ?: ExceptionFactory.create(CoroutineNameHelper.getName(this) + " was cancelled", it)
            }
        )
    }

    // 异常交给协程上下文统一处理
    override fun handleException(exception: Throwable): Boolean {
        CoroutineExceptionLogger.log(context, exception)
        // Returning true marks the exception as handled here.
        return true
    }
}
