/*
 * Builds a home-screen widget showing clock time and a date line with the weekday, and pushes it
 * to every placed instance of this provider. onUpdate calls updateWidget in the companion, which
 * formats the current instant, attaches the click intent and sends the views through
 * AppWidgetManager. onEnabled and onDisabled add and remove widget number 6 in MyAppWidgetHelper,
 * the same number given to the click intent.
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

/**
 * 桌面小组件6：显示时间与日期
 */
class AppWidget6 : AppWidgetProvider() {

    /** 静态刷新器，处理小组件更新逻辑 */
    companion object WidgetRefresher {

        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * Puts the tap action on the root view, using 6 and 10006 where the sibling widgets use
         * their own pair.
         */
        private fun bindClickIntent(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(
                context,
                6,
                StringDecoder.decode(""),
                10006,
                views,
                R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget6)

            // One Date serves both formats and the weekday, so the time and date lines cannot
            // straddle a minute or midnight.
            val now = Date()
            val time = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val date = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val week = TimeUtils.getChineseWeek(now)

            views.setTextViewText(R.id.tvTime, time)
            // The date and the weekday text share one view, joined by a single space.
            views.setTextViewText(R.id.tvDate, "$date $week")

            // 绑定点击事件和唯一Intent
            bindClickIntent(context, views)

            val manager = AppWidgetManager.getInstance(context)
            // Sends the views to all instances of this provider through its ComponentName.
            manager.updateAppWidget(ComponentName(context, AppWidget6::class.java), views)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // updateWidget ignores the id and updates every instance, so each pass repeats the same
        // push.
        appWidgetIds.forEach { id ->
            updateWidget(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the broadcast to the lifecycle callbacks below.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // Runs when the first instance is placed.
        MyAppWidgetHelper.addWidgetId(6)
    }

    override fun onDisabled(context: Context) {
        // Runs when the last instance is removed.
        MyAppWidgetHelper.removeWidgetId(6)
    }
}
