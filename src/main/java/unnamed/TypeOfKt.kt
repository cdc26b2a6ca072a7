package unnamed

import kotlin.reflect.KType

/**
 * Returns the [KType] of the type argument [T].
 *
 * The body only throws; the function is implemented as a compiler intrinsic.
 */
@SinceKotlin("1.6")
public inline fun <reified T : Any?> typeOf(): KType {
    throw UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.")
}
