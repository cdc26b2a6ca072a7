/*
 * One internal-API method pairing a SelectInstance with a suspending block that maps Q to R.
 */
package unnamed

import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.InternalCoroutinesApi

interface ChannelProducer<Q> {

    @InternalCoroutinesApi
    fun <R> collectTransformed(select: SelectInstance<R>,
            block: suspend (Q) -> R
    ) : Unit
}
