package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

interface ChannelProducer<Q> {

    @InternalCoroutinesApi
    fun <R> collectTransformed(select: SelectInstance<R>,
            block: suspend (Q) -> R
    ) : Unit
}
