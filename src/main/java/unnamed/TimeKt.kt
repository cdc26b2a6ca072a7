@file:Suppress("EXPOSED_PROPERTY_TYPE")

package unnamed

/** Largest millisecond value that converts to nanoseconds without overflow. */
private const val MAX_MILLIS = 9_223_372_036_854L

private const val RESULT_OK = 0

private const val RESULT_DONE = 1

private const val RESULT_REMOVED = 2

/** Half of [Long.MAX_VALUE]. */
private const val HALF_MAX_NANOS = 4_611_686_018_427_387_903L

private const val NANOS_PER_MILLI = 1_000_000L

val removedTask: Symbol = Symbol("REMOVED_TASK")

val closedEmpty: Symbol = Symbol("CLOSED_EMPTY")

/** Converts nanoseconds to milliseconds. */
fun nanosToMillis(nanos: Long): Long = nanos / NANOS_PER_MILLI

/** Converts milliseconds to nanoseconds; non-positive values give 0, too large values give [Long.MAX_VALUE]. */
fun millisToNanos(millis: Long): Long = when {
    millis <= 0L -> 0L
    millis >= MAX_MILLIS -> Long.MAX_VALUE
    else -> NANOS_PER_MILLI * millis
}
