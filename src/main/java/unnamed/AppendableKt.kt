@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Appends all the specified [value] sequences to the given [Appendable].
 */
public fun <T : Appendable> T.appendAll(vararg value: CharSequence): T {
	value.forEach { append(it) }
	return this
}

/**
 * Appends the part of [value] from [startIndex] until [endIndex] to the given [Appendable].
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public fun <T : Appendable> T.appendRange(value: CharSequence, startIndex: Int, endIndex: Int): T {
	@Suppress("UNCHECKED_CAST")
	return append(value, startIndex, endIndex) as T
}

/**
 * Appends the specified [value] character followed by the line separator to the [Appendable].
 */
@SinceKotlin("1.4")
private inline fun Appendable.appendLineChar(value: Char): Appendable = append(value).append('\n')

/**
 * Appends the line separator to the [Appendable].
 */
@SinceKotlin("1.4")
private inline fun Appendable.appendLine(): Appendable  = append('\n')


internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
	when {
		transform != null -> append(transform(element))
		element is CharSequence? -> append(element)
		element is Char -> append(element)
		else -> append(element.toString())
	}
}

/**
 * Appends the specified [value] sequence followed by the line separator to the [Appendable].
 */
@SinceKotlin("1.4")
private inline fun Appendable.appendLineText(value: CharSequence): Appendable = append(value).append('\n')
