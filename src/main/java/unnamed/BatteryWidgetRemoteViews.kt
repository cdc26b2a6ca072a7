/*
 * Fills a widget's remote views with battery level and memory usage, each as a percentage text and
 * a progress bar, and makes the settings image clickable. The base class holds the context and the
 * remoteViews target: createRemoteViews supplies the layout, populateViews writes the data from
 * DeviceStatusHelper, and onUpdate attaches the click intent.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class BatteryWidgetRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun getDefaultHeight(): Int {
        return minuteUnit * 10
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katongtiankongren_22_1)
    }

    override fun populateViews() {

        /**
         * 电量数据
         */

        Tag.logTagged(
            StringDecoder.decode("") + DeviceStatusHelper.getBatteryLevel(context) + StringDecoder.decode("") + DeviceStatusHelper.getMemoryUsage()
        )
        // Each reading is scaled by 0.7 and then offset, so a 50% battery gives p = 35 and a bar
        // value of 100 * (0.3 + 0.35) = 65.
        val p = DeviceStatusHelper.getBatteryLevel(context) * 0.7
        val m = DeviceStatusHelper.getMemoryUsage() * 0.7
        // Memory uses a 0.4 offset, so 50% usage gives m = 35 and memo = 75.
        val memo = (100 * (0.4 + m / 100)).toInt()
        // The text shows the raw battery percentage, while the bar shows the scaled value.
        remoteViews.setTextViewText(
            R.id.widgetElectricityTextView,
            DeviceStatusHelper.getBatteryLevel(context).toString() + "%"
        )
        remoteViews.setProgressBar(
            R.id.widgetElectricityProgressBar,
            100,
            (100 * (0.3 + p / 100)).toInt(),
            false
        )
        remoteViews.setTextViewText(R.id.widgetMemoryTextView, DeviceStatusHelper.getMemoryUsage().toString() + "%")
        remoteViews.setProgressBar(R.id.widgetMemoryProgressBar, 100, memo, false)
    }

    override fun onUpdate() {
        // The update interval and the default width, both 2, are passed to the base class's intent
        // factory.
        val intent: PendingIntent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultWidth(): Int {
        return 2
    }


}
