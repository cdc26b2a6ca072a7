/*
 * A coroutine that is also a producer scope and a broadcast channel, forwarding every channel
 * operation to the wrapped delegate. Its lifecycle drives the channel: normal completion closes
 * the delegate, cancellation cancels it with a CancellationException, and a failure closes it with
 * that cause. Closing from the producer side also starts the coroutine. The file-level
 * suppressions let it reach internal kotlinx.coroutines members such as initParentJob and
 * handleCoroutineException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "OPT_IN_OVERRIDE_ERROR")

package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException

/**
 * 把通道操作委托给 [delegate] 的协程：协程完成时关闭通道，取消时一并取消通道。
 */
open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    val delegate: BroadcastChannel<E>,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, false, active), ProducerScope<E>, BroadcastChannel<E> by delegate {
    init {
        // Links this coroutine to the parent Job from the context, so that cancelling the parent
        // reaches it.
        initParentJob(parentContext[Job])
    }

    override val isActive: Boolean get() = super.isActive

    @Suppress("DEPRECATION_ERROR")
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    final override fun cancel(cause: Throwable?): Boolean {
        // A null cause becomes a default JobCancellationException that refers to this coroutine.
        val exception = cause ?: JobCancellationException(cancellationExceptionMessage(), null, this)
        cancelInternal(exception)
        return true
    }

    /**
     * start() also runs the coroutine if it was created lazily.
     */
    override fun close(cause: Throwable?): Boolean = delegate.close(cause).also { start() }

    /**
     * The channel is cancelled before the coroutine, and both get the same CancellationException.
     */
    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    override val isClosedForSend: Boolean get() = delegate.isClosedForSend

    /**
     * Sends made from the producer block go through this object and from there to the delegate.
     */
    override val channel: SendChannel<E>
        get() = this

    /**
     * Normal completion closes the channel with no cause.
     */
    override fun onCompleted(value: Unit) {
        delegate.close()
    }

    final override fun cancel(cause: CancellationException?) {
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // 通道未处理该异常且调用方也未处理时，交给协程异常处理
        if (!delegate.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }
}
