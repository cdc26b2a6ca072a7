/*
 * Hands every updated widget id to Widget4DynamicWallpaperManager to render and record, and
 * removes each deleted id from it.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

/**
 * 动态壁纸小组件, 由 [Widget4DynamicWallpaperManager] 渲染和记录
 */
class AppWidgetDynamicWallpaper : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { Widget4DynamicWallpaperManager.addWidget(context, it) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { Widget4DynamicWallpaperManager.removeWidget(it) }
    }
}
