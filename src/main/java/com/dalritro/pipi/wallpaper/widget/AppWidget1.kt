/*
 * A home-screen widget provider that shows the current time, the date with weekday, the battery
 * level and storage usage, and binds a click on its root view. onEnabled and onDisabled register
 * and unregister id 1 with MyAppWidgetHelper. onUpdate calls the companion's updateWidget, which
 * reads every value at call time, builds one RemoteViews and pushes it to all instances of this
 * provider.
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

class AppWidget1 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        MyAppWidgetHelper.addWidgetId(1)
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        MyAppWidgetHelper.removeWidgetId(1)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {

            // updateWidget addresses the provider's ComponentName rather than appWidgetId, so each
            // pass refreshes all instances with the same views.
            updateWidget(context)
        }
    }

    // 删除
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    /**
     * Delegating to super keeps the standard routing of update, enable, disable and delete
     * broadcasts to the methods above.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        //接收广播数据
        super.onReceive(context, intent)
    }

    companion object {

        @JvmField
        val EXTRA_KEY = StringDecoder.decrypt("")

        /**
         * 时间 日期 电量 储存 改变
         */
        fun updateWidget(context: Context) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget1)
            // One Date feeds both formats and the weekday, so the pieces agree even if the minute
            // rolls over during the build.
            val date = Date()

            val currentTime =
                SimpleDateFormat(StringDecoder.decrypt(""), Locale.CHINA).format(date) //时间
            val currentMD = SimpleDateFormat(StringDecoder.decrypt(""), Locale.CHINA).format(date)
            // The date line joins month-day, this weekday and MyAppWidgetHelper's date text with
            // single spaces.
            val weekDay = TimeUtils.getChineseWeek(date)
            // 时间
            views.setTextViewText(R.id.tvTime, currentTime)

            // 日期
            views.setTextViewText(R.id.tvDate, "$currentMD $weekDay ${MyAppWidgetHelper.getDateText()}")

            // 电量
            val batteryLevelPercent: Int = MyAppWidgetHelper.getBatteryLevelPercent()
            views.setTextViewText(R.id.tvChargeNum, "${batteryLevelPercent}%")
            // The bar max is 100, so the percent maps directly: a level of 57 shows as the text
            // 57% and a bar filled 57 of 100.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryLevelPercent, false)

            // 储存
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvStorageNum,
                "${MyAppWidgetHelper.getAvailableStorageText()}"
            )
            // The bar gets the used percent against a max of 100, while the text beside it comes
            // from the available-storage text.
            views.setProgressBar(
                com.dalritro.pipi.wallpaper.R.id.pbStorage,
                100,
                MyAppWidgetHelper.getStorageUsedPercent(),
                false
            )

            // 点击图标
            bindRootClick(context, views)

            // Instruct the widget manager to update the widget
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(ComponentName(context, AppWidget1::class.java), views)
        }


        private fun bindRootClick(context: Context, views: RemoteViews) {
            // Passes id 1, matching the id registered in onEnabled, and request code 10001, with
            // the root view as the click target.
            MyAppWidgetHelper.setClickIntent(
                context,
                1,
                StringDecoder.decrypt(""),
                10001,
                views,
                R.id.rootView
            )
        }
    }
}
