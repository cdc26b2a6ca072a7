@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public interface ContractBuilder {
    @ContractsDsl
    public fun returns(): ReturnsContract

    /**
     * Describes how [block] is invoked; [kind] defaults to [InvocationKind.UNKNOWN].
     */
    @ContractsDsl
    public fun <R> callsInPlace(
        block: ContractBlock<R>,
        kind: InvocationKind = InvocationKind.UNKNOWN
    ): CallsInPlaceEffect

    @ContractsDsl
    public fun 玩畅畅想畅转畅畅想转(): ReturnsNotNullContract

    @ContractsDsl
    public fun 转想玩畅想(value: Any?): ReturnsContract
}
