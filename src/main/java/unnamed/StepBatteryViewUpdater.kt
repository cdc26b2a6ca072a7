/*
 * Fills a view with today's step count from StepRecordStore. It also sets a battery icon level and
 * a percentage text, both taken from storageIndex of the device status returned by
 * NewAppWidgetManager.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

class StepBatteryViewUpdater {
    fun bindView(view: View) {
        val step: TextView = view.findViewById(R.id.tvTodayStep)
        step.text = StepRecordStore.getTodaySteps().toString()

        val ivBattery: ImageView = view.findViewById(R.id.ivBattery)
        val tvBattery: TextView = view.findViewById(R.id.tvBattery)

        val sysMo = NewAppWidgetManager.getDeviceStatusFlow()
        val batteryLevel = sysMo.storageIndex
        ivBattery.setImageLevel(batteryLevel)
        tvBattery.text = "${sysMo.storageIndex}%"
    }
}
