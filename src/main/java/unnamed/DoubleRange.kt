/*
 * Closed range of doubles with both ends included, in which every empty range equals every other
 * empty range.
 */
package unnamed

internal class DoubleRange(override val start: Double, override val endInclusive: Double) : ClosedFloatingPointRange<Double> {
    override operator fun contains(value: Double): Boolean = value >= start && value <= endInclusive

    /**
     * The negated comparison also makes NaN bounds count as empty, since any comparison with NaN
     * is false.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b

    override fun equals(other: Any?): Boolean {
        return other is DoubleRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // All empty ranges share -1, so the hash agrees with equals; for example, 2.0..1.0 equals
        // 5.0..0.0.
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String {
        return "$start..$endInclusive"
    }
}
