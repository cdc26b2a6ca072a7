package unnamed

import java.util.Calendar

/**
 * The current date and time as the date widgets show them, read at the last refresh().
 * Each field is reachable as a property, as name() and as getName(), the forms its callers use.
 */
object CalendarInfo {
    private val weekNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    private var now: Calendar = Calendar.getInstance()

    fun refresh() {
        now = Calendar.getInstance()
    }

    fun updateToday() = refresh()

    private fun two(field: Int, add: Int = 0) = String.format("%02d", now.get(field) + add)

    @get:JvmName("yearText")
    val year: String get() = now.get(Calendar.YEAR).toString()

    @get:JvmName("monthText")
    val month: String get() = two(Calendar.MONTH, 1)

    @get:JvmName("dayText")
    val day: String get() = two(Calendar.DAY_OF_MONTH)

    @get:JvmName("hourText")
    val hour: String get() = two(Calendar.HOUR_OF_DAY)

    @get:JvmName("minuteText")
    val minute: String get() = two(Calendar.MINUTE)

    /** 星期几 */
    val weekdayName: String get() = weekNames[getWeekDay() - 1]

    fun year() = year
    fun month() = month
    fun day() = day
    fun hour() = hour
    fun minute() = minute
    fun week() = weekdayName

    fun getYear() = year
    fun getMonth() = month
    fun getDay() = day
    fun getHour() = hour
    fun getMinute() = minute
    fun getSecond() = two(Calendar.SECOND)
    fun getDayText() = day

    /** 1 = Sunday … 7 = Saturday, as Calendar.DAY_OF_WEEK. */
    fun getWeekDay(): Int = now.get(Calendar.DAY_OF_WEEK)

    fun getMonthValue(): Int = now.get(Calendar.MONTH) + 1

    fun getDayValue(): Int = now.get(Calendar.DAY_OF_MONTH)
}
