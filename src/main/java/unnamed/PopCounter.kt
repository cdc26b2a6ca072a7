/*
 * Counts how often a popup is shown per day by storing one JSON DailyPopRecord in SPUtils under
 * the key the caller passes. recordPop updates that record and readPopCount reads it back. Both
 * compare the stored date with today's date, formatted the same way, so a record from an earlier
 * day counts as zero.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 弹层频率计数
 * 内核：按天存储 + 每次 show +1
 */
object PopCounter {

    @JvmField
    val KEY: String = StringDecoder.decode("")

    /**
     * This is the Gson target, and the all-default fields give it a no-argument constructor.
     */
    data class DailyPopRecord(
        var date: String = "",
        var popCount: Int = 0,
    )

    /**
     * 读取当天的弹出次数，记录不是当天的返回 0
     */
    fun readPopCount(date: String): Int {
        val string = SPUtils.getInstance().getString(date)
        if (TextUtils.isEmpty(string)) return 0

        val record = GsonUtils.fromJson(string, DailyPopRecord::class.java)
        val currentDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        Tag.logTagged(StringDecoder.decode("") + record + StringDecoder.decode("") + currentDate)
        // A stale date yields 0 without rewriting the stored record.
        return if (record.date == currentDate) record.popCount else 0
    }

    /**
     * 每次 show 弹层立即 +1，跨天后重新从 1 开始
     */
    fun recordPop(date: String) {
        val json = SPUtils.getInstance().getString(date)
        val today = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())

        val record = if (TextUtils.isEmpty(json)) {
            DailyPopRecord(today, 1)
        } else {
            val old: DailyPopRecord? = GsonUtils.fromJson(json, DailyPopRecord::class.java)
            // If Gson returns null, the elvis operator falls back to a fresh record with a count
            // of 1.
            old?.let {
                Tag.logTagged(StringDecoder.decode("") + it + StringDecoder.decode("") + today)
                // Example: a stored count of 2 for today becomes 3, while any other date resets to
                // today with a count of 1.
                if (it.date == today) {
                    it.popCount = it.popCount + 1
                } else {
                    it.date = today
                    it.popCount = 1
                }
                it
            } ?: DailyPopRecord(today, 1)
        }

        SPUtils.getInstance().put(date, GsonUtils.toJson(record))
    }
}
