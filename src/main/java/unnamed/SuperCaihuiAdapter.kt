/*
 * Renders the widget by inflating a detached view and setting a progress bar and percent text from
 * WidgetHelper. It captures that view as a bitmap through WidgetUtils and puts the bitmap into the
 * template's R.id.ivBg. A tap on R.id.rootView opens the widget config intent, and pushViews sends
 * the result.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.dream.tmbz.R

/** 超级小工具 财荟: the month's progress drawn on its picture (as its detail view shows it), a tap opens the widget page. */
class SuperCaihuiAdapter(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        // Inflated with no parent, because it is only turned into a bitmap below and never
        // attached.
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_caihui_46_1, null)
        val helper = WidgetHelper()
        // Float division keeps the fraction: a value of 3 out of a max of 4 gives 0.75 * 100 = 75,
        // shown as "75%". Integer division would give 0.
        val progress = (helper.getProgressValue().toFloat() / helper.getProgressMax() * 100).toInt()
        view.findViewById<ProgressBar>(R.id.tvProgress).progress = progress
        view.findViewById<TextView>(R.id.tvProgressText).text = "$progress%"
        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_custom_temple)
        remoteViews.setImageViewBitmap(R.id.ivBg, WidgetUtils.captureWidgetView(view, widgetInfo))
        // The request code widgetId + 1000 keeps one pending intent per widget, and
        // FLAG_UPDATE_CURRENT refreshes an existing intent's extras.
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context, widgetId + 1000, WidgetUtils.getWidgetConfigIntent(), PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        pushViews(context, remoteViews)
    }
}
