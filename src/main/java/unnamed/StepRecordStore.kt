/*
 * Keeps a single step record in SharedPreferences as date, separator and count. The record is read
 * back only when its date is today, and 0 is returned otherwise.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 当日步数记录在 SP 中，格式：日期 + 分隔符 + 步数
 */
object StepRecordStore {
    private val prefFileName = decode("")

    private val prefValueKey = decode("")

    private val separator = decode("")

    @JvmStatic
    fun getTodaySteps(): Int {
        // isToday parses the stored date with this pattern, so the dates passed to saveRecord must
        // use the same format.
        val simpleDateFormat = SimpleDateFormat(decode(""), Locale.getDefault())
        val todayRecord = SPUtils.getInstance(prefFileName).getString(prefValueKey) ?: return 0
        val finalVal = todayRecord.split(separator)
        // A record with no separator cannot supply both parts and counts as no steps.
        if (finalVal.size < 2) {
            return 0
        }
        val date = finalVal[0]
        val value = finalVal[1]
        // For example, a record from yesterday, or one whose count is not an integer, yields 0.
        return if (TimeUtils.isToday(date, simpleDateFormat)) value.toIntOrNull() ?: 0 else 0
    }

    @JvmStatic
    fun saveRecord(date: String, steps: Int) {
        // Overwrites any earlier record, so only the latest date is kept.
        val record = "$date$separator$steps"
        SPUtils.getInstance(prefFileName).put(prefValueKey, record)
    }
}
