/*
 * Builds a smaller view for this provider: a clock, a date line with the weekday and extra date
 * text from MyAppWidgetHelper, and battery and storage readouts with bars. updateWidget makes a
 * new RemoteViews each time and pushes it to all instances at once. Unlike the other providers it
 * shows no radio status or device model.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.dream.tmbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

class AppWidget3 : AppWidgetProvider() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decodeStringKey("")

        /**
         * Ties taps on rootView to MyAppWidgetHelper.setClickIntent with the pair 3 and 10003.
         */
        private fun bindRootClick(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(
                context,
                3,
                StringDecoder.decodeStringKey(""),
                10003,
                views,
                R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget3)
            val date = Date()
            val sdfTime = SimpleDateFormat(StringDecoder.decodeStringKey(""), Locale.CHINA)
            sdfTime.format(date).also { views.setTextViewText(R.id.tvTime, it) }
            val sdfDate = SimpleDateFormat(StringDecoder.decodeStringKey(""), Locale.CHINA)
            sdfDate.format(date).also {
                // The date line joins three parts with spaces: formatted date, weekday, then
                // getDateText.
                views.setTextViewText(R.id.tvDate, "$it ${TimeUtils.getChineseWeek(date)} ${MyAppWidgetHelper.getDateText()}")
            }

            MyAppWidgetHelper.getBatteryLevelPercent().also {
                // The battery label carries no prefix, only the number and a percent sign.
                views.setTextViewText(R.id.tvChargeNum, "$it%")
                views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, it, false)
            }
            // The storage label and bar come from two separate helper calls: the text from
            // getAvailableStorageText, the bar's 0–100 progress from getStorageUsedPercent.
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvStorageNum,
                "${MyAppWidgetHelper.getAvailableStorageText()}"
            )
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.getStorageUsedPercent(), false)
            bindRootClick(context, views)

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, AppWidget3::class.java)
            appWidgetManager.updateAppWidget(thisWidget, views)
        }
    }

    /**
     * Number 3 is registered when the first instance appears and dropped after the last one goes.
     */
    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(3)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(3)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    /**
     * One updateWidget call per requested id, each pushing the same freshly built view to every
     * instance.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { updateWidget(context) }
    }
}
