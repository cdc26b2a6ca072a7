@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Returns an array of type `UIntArray` of the given [size],
 * where each element is calculated by calling the specified
 * [init] function for the corresponding array index.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
internal inline fun UIntArray(size: Int, init: (index: Int) -> UInt): UIntArray = IntArray(size) { index -> init(index).toInt() }.asUIntArray()

/**
 * Creates a new array of the specified [elements].
 *
 * The elements are treated as unsigned values.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
public inline fun uintArrayOf(vararg elements: UInt): UIntArray = elements
