/*
 * Defines Char companion constants for the UTF-16 surrogate ranges: high surrogates D800–DBFF, low
 * surrogates DC00–DFFF, and the overall span from the first high to the last low.
 */
package unnamed

@SinceKotlin("1.1")
public inline val Char.Companion.MIN_HIGH_SURROGATE: Char get() = '\uD800'

@SinceKotlin("1.1")
public inline val Char.Companion.MAX_HIGH_SURROGATE: Char get() = '\uDBFF'

@SinceKotlin("1.1")
public inline val Char.Companion.MIN_LOW_SURROGATE: Char get() = '\uDC00'

@SinceKotlin("1.1")
public inline val Char.Companion.MAX_LOW_SURROGATE: Char get() = '\uDFFF'

@SinceKotlin("1.1")
public inline val Char.Companion.MIN_SURROGATE: Char get() = '\uD800'

@SinceKotlin("1.1")
public inline val Char.Companion.MAX_SURROGATE: Char get() = '\uDFFF'
