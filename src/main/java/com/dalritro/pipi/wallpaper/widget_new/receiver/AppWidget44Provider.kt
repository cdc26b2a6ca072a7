/*
 * Widget provider for layout new_widget_default_4_4; tapping an instance launches
 * AppWidgetSelectAct with its widget id.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.content.Context

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct

import unnamed.StringDecoder

class AppWidget44Provider : BaseAppWidgetProvider() {

    override fun getRootViewId(): Int {
        return com.dream.tmbz.R.id.rootView
    }

    override fun getLayoutId(): Int {
        return R.layout.new_widget_default_4_4
    }

    override fun createPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        // The per-widget request code (1000 plus the id, so id 5 gives 1005) stops instances from
        // sharing one PendingIntent, and FLAG_UPDATE_CURRENT rewrites only this one's extras.
        return PendingIntent.getActivity(
            context,
            appWidgetId + 1000,
            AppWidgetSelectAct.LAUNCHER.createIntent(context, appWidgetId, StringDecoder.decode("")),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
