/*
 * Fills the same fields as the provider numbered 2 but inflates its own layout, app_widget4, and
 * registers as number 4. Time, date and weekday, battery and storage values with 100-step bars,
 * three on/off status texts and the device's maker and model are written into a new RemoteViews.
 * The finished view replaces the content of every instance of this provider in a single
 * updateAppWidget call.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.dream.tmbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

class AppWidget4 : AppWidgetProvider() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decodeStringKey("")

        /**
         * Click wiring on rootView uses this provider's pair, 4 and 10004, when calling
         * MyAppWidgetHelper.setClickIntent.
         */
        private fun bindRootClick(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(
                context,
                4,
                StringDecoder.decodeStringKey(""),
                10004,
                views,
                R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget4)
            // A single captured instant backs both the time and the date text, so the two cannot
            // disagree across a boundary.
            val date = Date()
            val sdfTime = SimpleDateFormat(StringDecoder.decodeStringKey(""), Locale.CHINA)
            sdfTime.format(date).also { views.setTextViewText(R.id.tvTime, it) }
            val sdfDate = SimpleDateFormat(StringDecoder.decodeStringKey(""), Locale.CHINA)
            sdfDate.format(date).also {
                views.setTextViewText(R.id.tvDate, "$it ${TimeUtils.getChineseWeek(date)}")
            }

            // The battery bar's max is fixed at 100, so the percent maps directly: 40 gives "40%"
            // and a bar filled 40 of 100.
            MyAppWidgetHelper.getBatteryLevelPercent().also {
                views.setTextViewText(R.id.tvChargeNum, "${StringDecoder.decodeStringKey("")}$it%")
                views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, it, false)
            }
            // The label uses the available-storage text, while the bar's progress is read
            // separately from getStorageUsedPercent.
            MyAppWidgetHelper.getAvailableStorageText().also {
                views.setTextViewText(
                    com.dalritro.pipi.wallpaper.R.id.tvStorageNum, "${StringDecoder.decodeStringKey("")}${it}"
                )
                views.setProgressBar(
                    com.dalritro.pipi.wallpaper.R.id.pbStorage,
                    100,
                    MyAppWidgetHelper.getStorageUsedPercent(),
                    false
                )
            }
            // Wi-Fi, mobile data and Bluetooth each choose between two texts by the state read
            // during this refresh only.
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvWifiSwitch,
                if (MyAppWidgetHelper.isWifiEnabled()) StringDecoder.decodeStringKey("") else StringDecoder.decodeStringKey(
                    ""
                )
            )
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvDataSwitch,
                if (MyAppWidgetHelper.isMobileDataAvailable()) StringDecoder.decodeStringKey("") else StringDecoder.decodeStringKey(
                    ""
                )
            )
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tv41,
                if (MyAppWidgetHelper.isBluetoothEnabled()) StringDecoder.decodeStringKey("") else StringDecoder.decodeStringKey(
                    ""
                )
            )
            // Maker and model are joined with one space.
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvModel,
                "${DeviceUtils.getManufacturer()} ${MyAppWidgetHelper.getDeviceModel()}"
            )
            bindRootClick(context, views)

            // Pushing by ComponentName replaces every placed instance's views with this single
            // build.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, AppWidget4::class.java)
            appWidgetManager.updateAppWidget(thisWidget, views)
        }
    }

    /**
     * Registration happens once when the first instance is placed, and onDisabled undoes it after
     * the last removal.
     */
    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(4)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(4)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    /**
     * Every id in the array triggers one complete refresh of all instances; with no ids nothing is
     * redrawn.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { updateWidget(context) }
    }
}
