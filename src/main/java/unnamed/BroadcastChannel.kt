@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ArrayBroadcastChannel as BufferedBroadcastChannel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

@ObsoleteCoroutinesApi
public fun <E> createBroadcastChannel(capacity: Int): BroadcastChannel<E> = when (capacity) {
    // conflated broadcast channel
    -1 -> ConflatedBroadcastChannel()
    // broadcast channel with array buffer of the default capacity
    -2 -> BufferedBroadcastChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
    0 -> {
        throw IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel")
    }
    // broadcast channel with array buffer of an arbitrary capacity
    else -> {
        if (capacity == Int.MAX_VALUE) {
            throw IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel")
        } else {
            BufferedBroadcastChannel(capacity)
        }
    }
}
