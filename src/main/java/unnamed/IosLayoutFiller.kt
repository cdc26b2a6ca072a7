package unnamed

import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.TextView
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import java.util.Calendar

/**
 * Fills the iOS-style super widget's content view: today's steps, battery and storage in use, the days left in the
 * month (with the month's progress) and in the year. Views the layout lacks are skipped.
 */
class IosLayoutFiller {

    fun fill(view: View) {
        view.findViewById<TextView>(R.id.tvTodayStep)?.text = StepRecordStore.getTodaySteps().toString()

        val battery = DeviceStatusHelper.getBatteryLevel(view.context)
        view.findViewById<SimpleSectorProgressBar>(R.id.pbBattery)?.progress = battery.toFloat()
        view.findViewById<TextView>(R.id.tvBattery)?.text = "$battery%"

        val storage = storageUsedPercent()
        view.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)?.progress = storage.toFloat()
        view.findViewById<TextView>(R.id.tvStorage)?.text = "$storage%"

        val now = Calendar.getInstance()
        val day = now.get(Calendar.DAY_OF_MONTH)
        val monthDays = now.getActualMaximum(Calendar.DAY_OF_MONTH)
        view.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast)?.progress = day * 100f / monthDays
        view.findViewById<TextView>(R.id.tvMonthLast)?.text = (monthDays - day).toString()
        view.findViewById<TextView>(R.id.tvYearLast)?.text =
            (now.getActualMaximum(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)).toString()
    }

    /** Share of the external storage in use, in percent (0 when it can't be read). */
    private fun storageUsedPercent(): Int = try {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val total = stat.blockCountLong
        if (total <= 0L) 0 else ((total - stat.availableBlocksLong) * 100 / total).toInt()
    } catch (e: Exception) {
        0
    }
}
