package unnamed

import android.os.SystemClock

/** Times one span of work (begin → end) and logs it in debug builds. */
object DebugReportHelper {
    private var beginAt = 0L

    fun begin() {
        beginAt = SystemClock.elapsedRealtime()
    }

    fun end() {
        if (beginAt == 0L) return
        if (DebugConfig.isDebug()) android.util.Log.d("DebugReportHelper", "${SystemClock.elapsedRealtime() - beginAt} ms")
        beginAt = 0L
    }
}
