/*
 * Describes how a shared coroutine is started and stopped based on subscriber counts, with eager,
 * lazy and while-subscribed presets in the companion.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedLazily
import kotlinx.coroutines.flow.StartedWhileSubscribed

interface SharingStrategy {

    /**
     * Turns the subscriber count into commands for the shared coroutine.
     */
    fun sharingCommands(subscriptionCount: ValueHolder<Int>): FlowSource<SharingCommand>

    companion object SharingStrategyDefaults {

        val eagerStrategy: SharingStrategy = EagerStrategy()

        val lazyStrategy: SharingStrategy = StartedLazily()

        // Both values are passed in order to StartedWhileSubscribed, and the defaults of 0 and
        // Long.MAX_VALUE mean no delay before stopping and no expiry.
        fun whileSubscribed(
            transportTimeoutMillis: Long = 0,
            someExpirationMillis: Long = Long.MAX_VALUE,
        ): SharingStrategy = StartedWhileSubscribed(transportTimeoutMillis, someExpirationMillis)
    }
}
