/*
 * Closed float range in which any range with start greater than endInclusive counts as empty.
 * Every empty range equals every other empty range and hashes to -1.
 */
package unnamed

class FloatRange2(override val start: Float, override val endInclusive: Float) : ClosedFloatingPointRange<Float> {

    /**
     * A NaN bound makes the comparison false, so the range counts as empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean {
        if (other is FloatRange2) {
            // For example, 2f..1f equals 5f..0f.
            return (isEmpty() && other.isEmpty()) ||
                    (start == other.start && endInclusive == other.endInclusive)
        }
        return false
    }

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"

    override fun contains(value: Float): Boolean {
            return value >= start && value <= endInclusive
    }

    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
}
