/*
 * Builds a home-screen widget showing a day count from MyAppWidgetHelper beside the formatted
 * current date, and pushes it to every placed instance of this provider. onUpdate calls
 * updateWidget in the companion. updateWidget fills the RemoteViews, attaches the click intent and
 * sends the views through AppWidgetManager. onEnabled and onDisabled add and remove widget number
 * 8 with the helper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.dream.tmbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

/**
 * 桌面小组件8：显示天数与当前日期
 */
class AppWidget8 : AppWidgetProvider() {

    /** 静态刷新器，处理小组件更新逻辑 */
    companion object WidgetRefresher {

        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * Puts the tap action on the root view with 8 and 10008, distinct from the other widgets'
         * pairs.
         */
        private fun bindClickIntent(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(
                context,
                8,
                StringDecoder.decode(""),
                10008,
                views,
                R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget8)

            val now = Date()
            val date = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)

            // The count is shown as bare digits via toString, so a value of 100 appears as "100"
            // with no unit.
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvDay, MyAppWidgetHelper.getRemainingDaysOfYear().toString())
            // tvDate comes from the imported R class, while tvDay comes from the wallpaper R
            // class.
            views.setTextViewText(R.id.tvDate, date)

            // 绑定点击事件和唯一Intent
            bindClickIntent(context, views)

            val manager = AppWidgetManager.getInstance(context)
            // ComponentName pushes the same views to all instances at once.
            manager.updateAppWidget(ComponentName(context, AppWidget8::class.java), views)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id triggers a full refresh of every instance, because updateWidget takes no id.
        appWidgetIds.forEach { id ->
            updateWidget(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super routes the broadcast to onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // Runs when the first instance is placed, registering number 8.
        MyAppWidgetHelper.addWidgetId(8)
    }

    override fun onDisabled(context: Context) {
        // Runs when the last instance is removed, unregistering number 8.
        MyAppWidgetHelper.removeWidgetId(8)
    }
}
