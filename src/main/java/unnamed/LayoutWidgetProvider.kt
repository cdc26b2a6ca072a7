/*
 * Renders a default widget whose layout size is chosen from the widget entity's type. A click on
 * the root view opens the widget selection activity for this widget id and type.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct

class LayoutWidgetProvider(appWidgetId: Int, widgetInfo: WidgetEntity) :
    WidgetRenderer(appWidgetId, widgetInfo,false) {


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetBundle: WidgetBundle,
        widgetInfo: WidgetEntity
    ) {
        // Each type string maps to a fixed layout, and any type that matches none falls back to
        // the default 2x2 layout.
        val layoutId = when (widgetInfo.type) {
            StringDecoder.decode("") -> R.layout.new_widget_default_4_6
            StringDecoder.decode("") -> R.layout.new_widget_default_4_4
            StringDecoder.decode("") -> R.layout.new_widget_default_4_2
            StringDecoder.decode("") -> R.layout.new_widget_default_2_1
            StringDecoder.decode("") -> R.layout.new_widget_default_1_2
            else -> R.layout.new_widget_default_2_2
        }
        val remoteViews = createRemoteViews(context, layoutId)
        val intent = AppWidgetSelectAct.LAUNCHER.createIntent(context, widgetId, widgetInfo.type)
        // The request code is offset by the widget id, so each widget gets its own PendingIntent
        // (widget 5 uses 1005). Otherwise FLAG_UPDATE_CURRENT would overwrite one widget's intent
        // extras with another's.
        val requestCode = widgetId + 1000
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // The views are pushed only after the click intent is attached, so the update includes it.
        pushViews(context,remoteViews)
    }



}
