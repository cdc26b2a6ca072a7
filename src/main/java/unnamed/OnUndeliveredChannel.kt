/*
 * A channel whose buffer reports always empty and never full, so an offer that no receiver takes
 * is queued as a buffered send instead of failing. On close, onCancelIdempotentList settles the
 * pending sends, passing buffered elements to onUndeliveredElement. offerInternal and
 * offerSelectInternal retry until they reach success, an already-selected select, or a Closed
 * token.
 */
package unnamed

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

public open class OnUndeliveredChannel<E>(onUndeliveredElement: ((E) -> UnitObject)?) : AbstractChannel<E>(onUndeliveredElement) {

    public final override val isBufferAlwaysEmpty: Boolean get() = true
    public final override val isBufferEmpty: Boolean get() = true
    public final override val isBufferAlwaysFull: Boolean get() = false
    public final override val isBufferFull: Boolean get() = false

    /**
     * element is one Send or an ArrayList of them. Buffered elements (ModuleFactory) go to
     * onUndeliveredElement, with failures chained into one exception, and other sends are resumed
     * with the close cause. The exception is thrown only after every send has been handled.
     */
    public override fun onCancelIdempotentList(element: Any, cause: Closed<*>) {
        var list: kotlin.Any? = element
        var exception: UndeliveredElementException? = null
        when {
            // no sends to cancel
            list == null -> { }
            list !is kotlin.collections.ArrayList<*> -> {
                val send = list as Send
                if (send is SendChannelBase.ModuleFactory) {
                    val undeliveredElementException = onUndeliveredElement
                    if (undeliveredElementException != null) exception = undeliveredElementException.callUndeliveredElementCatchingException(send.element as E, null)
                } else {
                    send.resumeSendClosed(cause)
                }
            }
            else -> {
                run {
                    // Walks from the last index down to 0, so size 3 visits 2, 1, 0; an empty list
                    // gives -1 and skips the loop.
                    val it = (list as java.util.ArrayList<*>).size - 1
                    if (it < 0) return@run
                    var i = it
                    do {
                        val l = list.get(i) as Send
                        if (l is SendChannelBase.ModuleFactory) {
                            val undeliveredElementException = onUndeliveredElement
                            exception = if (undeliveredElementException != null) undeliveredElementException.callUndeliveredElementCatchingException(l.element as E, exception) else null
                        } else {
                            l.resumeSendClosed(cause)
                        }
                        i--
                    } while (i >= 0)
                }
            }
        }
        if (exception != null) throw exception
    }

    public override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === ChannelSymbols.OFFER_SUCCESS -> return ChannelSymbols.OFFER_SUCCESS
                result === ChannelSymbols.OFFER_FAILED -> {
                    // no receiver took it, so buffer the element
                    val receive = sendBuffered(element)
                    if (receive === null) return ChannelSymbols.OFFER_SUCCESS
                    // Any other non-null value from sendBuffered falls through, and the loop
                    // retries the direct offer.
                    if (receive is Closed<*>) return receive
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    public override fun offerSelectInternal(element: E, select: SelectInstance<*>): Any {
        var result: Any
        do {
            // With no waiting receiver and no close, the element is buffered atomically inside the
            // select, and a null from performAtomicTrySelect counts as success.
            result = if (hasReceiveOrClosed) {
                super.offerSelectInternal(element, select)
            } else {
                select.performAtomicTrySelect(describeSendBuffered(element)) ?: ChannelSymbols.OFFER_SUCCESS
            }
            if (result === alreadySelected()) return alreadySelected()
            if (result === ChannelSymbols.OFFER_SUCCESS) return ChannelSymbols.OFFER_SUCCESS
        } while (result === ChannelSymbols.OFFER_FAILED || result === AtomicSymbols.RETRY_ATOMIC)
        if (result !is Closed<*>) error("Invalid result $result")
        return result
    }
}
