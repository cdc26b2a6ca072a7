package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Device battery level and memory use, in percent, for the old battery widget. */
object DeviceStatusHelper {

    /** Battery level in percent from the sticky battery broadcast (0 when it is not there). */
    fun getBatteryLevel(context: Context): Int {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return if (scale <= 0) 0 else level * 100 / scale
    }

    /** Memory in use in percent of the device's total memory. */
    fun getMemoryUsage(): Int {
        val am = AppContextHolder.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        if (info.totalMem <= 0L) return 0
        return ((info.totalMem - info.availMem) * 100 / info.totalMem).toInt()
    }
}
