package unnamed

import kotlin.time.AbstractLongTimeSource
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

/**
 * A time source whose reading, in nanoseconds, only changes when it is advanced manually.
 */
@SinceKotlin("1.3")
@ExperimentalTime
internal class ManualTimeSource : AbstractLongTimeSource(DurationUnit.NANOSECONDS) {

    private var elapsedNanos = 0L

    public override fun read(): Long = elapsedNanos

    /**
     * Manually advances the time in this time source by the specified [duration].
     *
     * @throws IllegalStateException if the resulting reading overflows
     */
    public fun advanceBy(duration: Duration) {
        val durationNs = duration.toLong(unit)
        if (durationNs == Long.MAX_VALUE || durationNs == Long.MIN_VALUE) {
            val durationD = duration.toDouble(unit)
            val sumD = durationD + elapsedNanos
            if (sumD > Long.MAX_VALUE || sumD < Long.MIN_VALUE) {
                throwOverflow(duration)
            }
            elapsedNanos = sumD.toLong()
        } else {
            val sum = durationNs + elapsedNanos
            if (((durationNs xor elapsedNanos) >= 0L) &&
                ((elapsedNanos xor sum) < 0L)) {
                throwOverflow(duration)
            }
            elapsedNanos = sum
        }
    }

    private fun throwOverflow(duration: Duration) {
        throw IllegalStateException(
            "TestTimeSource will overflow if its reading " +
                "${elapsedNanos}ns is advanced by $duration."
        )
    }

}
