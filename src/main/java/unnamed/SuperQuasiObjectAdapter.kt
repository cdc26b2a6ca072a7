/*
 * Renders the widget by inflating a detached view, letting QuasiObjectPainter paint it and
 * capturing it as a bitmap with WidgetUtils. The bitmap is shown in the template's R.id.ivBg. A
 * tap on R.id.rootView opens the widget config intent, and pushViews sends the views.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R

/** 超级小工具 拟物: today's date and weekday drawn on its picture, a tap opens the widget page. */
class SuperQuasiObjectAdapter(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_quaiobject_46_1, null)
        // Painted before the capture below, since the bitmap fixes the view's content at that
        // point.
        QuasiObjectPainter().paint(view)
        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_custom_temple)
        remoteViews.setImageViewBitmap(R.id.ivBg, WidgetUtils.captureWidgetView(view, widgetInfo))
        // The request code widgetId + 1000 keeps one pending intent per widget.
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context, widgetId + 1000, WidgetUtils.getWidgetConfigIntent(), PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        pushViews(context, remoteViews)
    }
}
