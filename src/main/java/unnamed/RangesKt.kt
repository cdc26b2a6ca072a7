/*
 * Extension functions build range objects for floats, doubles and comparable values, alongside a
 * step check.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.1")
fun Float.rangeTo(that: Float): ValueRange<Float> = FloatValueRange(this, that)

@SinceKotlin("1.1")
fun Double.rangeTo(that: Double): ValueRange<Double> = DoubleValueRange(this, that)

@SinceKotlin("1.3")
private inline fun <T : Comparable<T>, R> R.contains(value: T?): Boolean where R : Iterable<T>, R : ClosedRangeLike<T> {
    // A null value is never contained, and any other value is passed on to contains.
    return if (value == null) false else contains(value)
}

fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRangeLike<T> = ComparableValueRange(this, that)

fun checkStep(isPositive: Boolean, step: Number) {
    // When isPositive is false the exception message carries the step, for example "was: -2."
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
