@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly

/**
 * Converts the value of this unsigned short to a [Char], preserving the value.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
public inline fun UShort.toChar(): Char = toShort().toChar()
