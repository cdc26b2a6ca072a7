@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly

/**
 * Converts this byte value to unsigned short.
 *
 * The resulting value is sign-extended to the size of unsigned short.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
public inline fun Byte.toUShort(): UShort = toShort().toUShort()

/**
 * Converts this short value to unsigned short.
 *
 * The resulting value has the same binary representation.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
public inline fun Short.toUShort(): UShort = UShort(this)

/**
 * Converts this long value to unsigned short.
 *
 * The resulting value keeps the lowest 16 bits of this value.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
public inline fun Long.toUShort(): UShort = toInt().toUShort()

/**
 * Converts this int value to unsigned short.
 *
 * The resulting value keeps the lowest 16 bits of this value.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
public inline fun Int.toUShort(): UShort = toShort().toUShort()
