/*
 * Each update, whichever ids triggered it, pushes one fresh RemoteViews of the app_widget9 layout
 * to all instances through the provider's ComponentName. onEnabled runs when the first instance is
 * added and onDisabled when the last is removed; they record or clear id 9 in MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.R

/**
 * 扫一扫小组件
 */
class AppWidget9 : AppWidgetProvider() {

    companion object {
        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, R.layout.app_widget9)
            AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidget9::class.java), views)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidget(context)
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(9)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(9)
    }
}
