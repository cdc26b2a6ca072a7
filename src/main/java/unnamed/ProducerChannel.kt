/*
 * Producer coroutine over a channel. Cancelling it closes the channel.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ProducerChannel<E>(
   context: CoroutineContext,
   _channel: ChannelConfig2<E>
) : ChannelCoroutineBase<E>(context, _channel, true, true), SendChannel<E> {
   override val isActive: Boolean
      get() = super.isActive

   override fun onCancelled(request: Unit) {
      channel().close()
   }

   override fun onDroppedException(e: Throwable, propagate: Boolean) {
      // The exception goes to CoroutineExceptionLogger only when the channel did not handle it and
      // it is not being propagated.
      if (!channel().isHandled(e) && !propagate) {
         CoroutineExceptionLogger.handleException(context, e)
      }
   }

}
