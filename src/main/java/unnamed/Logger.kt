/*
 * Writes debug messages to Logcat. The d, debug and logEvent calls all route through log at debug
 * priority, while verbose uses Log.v and verboseAtLevel uses a priority the caller gives.
 */
package unnamed

import android.util.Log

/** 调试日志，写到 Logcat。 */
object Logger {
    /**
     * Reports logging as enabled in every case.
     */
    @JvmStatic
    fun isLoggingEnabled(): Boolean = true

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun logEvent(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    @JvmStatic
    fun verboseAtLevel(tag: String, msg: String, level: Int) {
        Log.println(level, tag, msg)
    }
}
