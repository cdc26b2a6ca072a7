/*
 * Declares the contract-builder interface used inside a contract block: its returns,
 * returnsNotNull and callsInPlace calls produce effect objects that describe a function's
 * behaviour to the compiler. The file-level suppression lets it use the internal ContractsDsl
 * annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.contracts.CallsInPlace
import kotlin.contracts.Returns
import kotlin.contracts.ReturnsNotNull
import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public interface ContractBuilder {
    @ContractsDsl
    public fun returns(): Returns

    /**
     * Describes how [block] is invoked; [kind] defaults to [InvocationKind.UNKNOWN].
     */
    @ContractsDsl
    public fun <R> callsInPlace(
        block: Function<R>,
        kind: InvocationKind = InvocationKind.UNKNOWN
    ): CallsInPlace

    @ContractsDsl
    public fun returnsNotNull(): ReturnsNotNull

    /**
     * Unlike the no-argument returns(), this overload names the value returned, such as true,
     * false or null.
     */
    @ContractsDsl
    public fun returns(value: Any?): Returns
}
