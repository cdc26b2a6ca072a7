/*
 * Converts Gregorian dates to the Chinese lunar calendar with ICU's ChineseCalendar and renders
 * lunar months and days as Chinese text. convert and daysInMonth each build a fresh calendar, so
 * calls share no state, while monthText and dayText only index the two fixed name tables.
 */
package unnamed

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * 公历转农历 (借助 ICU 的 ChineseCalendar)
 */
object DateConverter {
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** 公历年月日 (月份从 1 开始) -> [农历年, 农历月, 农历日, 是否闰月(1/0)] */
    fun convert(year: Int, month: Int, day: Int): IntArray {
        val lunar = ChineseCalendar()
        // GregorianCalendar months are zero-based, hence month - 1, and the instant taken is local
        // midnight of that day.
        lunar.timeInMillis = GregorianCalendar(year, month - 1, day).timeInMillis
        return intArrayOf(
            lunar.get(ChineseCalendar.EXTENDED_YEAR),
            lunar.get(ChineseCalendar.MONTH) + 1,
            lunar.get(ChineseCalendar.DAY_OF_MONTH),
            lunar.get(ChineseCalendar.IS_LEAP_MONTH)
        )
    }

    /** 农历某年某月 (非闰月) 的天数 */
    fun daysInMonth(lunarYear: Int, lunarMonth: Int): Int {
        val lunar = ChineseCalendar()
        // clear() drops the current time, so fields not set below cannot carry over from now.
        lunar.clear()
        lunar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear)
        // ChineseCalendar.MONTH is zero-based as well, so lunar month 1 is set as 0.
        lunar.set(ChineseCalendar.MONTH, lunarMonth - 1)
        lunar.set(ChineseCalendar.DAY_OF_MONTH, 1)
        return lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
    }

    /**
     * Out-of-range months are clamped rather than throwing; for example, 13 renders with the
     * twelfth name.
     */
    fun monthText(lunarMonth: Int, leap: Boolean): String =
        (if (leap) "闰" else "") + MONTHS[(lunarMonth - 1).coerceIn(0, 11)] + "月"

    /**
     * 10, 20 and 30 are matched first because the digit branches index DIGITS with day - 1, day -
     * 11 and day - 21 and have no entry for them; for example, 15 gives 十五 and 23 gives 廿三.
     */
    fun dayText(lunarDay: Int): String = when {
        lunarDay == 10 -> "初十"
        lunarDay == 20 -> "二十"
        lunarDay == 30 -> "三十"
        lunarDay < 10 -> "初" + DIGITS[lunarDay - 1]
        lunarDay < 20 -> "十" + DIGITS[lunarDay - 11]
        else -> "廿" + DIGITS[(lunarDay - 21).coerceIn(0, 9)]
    }
}
