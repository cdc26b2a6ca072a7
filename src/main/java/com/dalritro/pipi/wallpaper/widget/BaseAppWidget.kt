/*
 * On each update it builds a widget bean for every id through the subclass and lets
 * RemoteViewsFactory render it with refreshAll. The ids are handled one by one in the order given.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.RemoteViewsFactory

/**
 * 按小组件编号 ([WidgetBean.code]) 渲染的桌面小组件: 子类给出每个实例的 [WidgetBean]
 */
abstract class BaseAppWidget : AppWidgetProvider() {

    abstract fun createWidgetBean(id: Int): WidgetBean

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            RemoteViewsFactory.create(context, createWidgetBean(id)).refreshAll()
        }
    }
}
