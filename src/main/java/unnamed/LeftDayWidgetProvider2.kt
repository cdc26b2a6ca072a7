/*
 * Shows the number of days left in the year as a bitmap inside a widget. The view is inflated and
 * filled, rendered at the widget's size, and set as the background image. A click then opens the
 * widget config screen. onUpdate stores the context and refreshes. A main-thread event handler
 * refreshes again when a matching change arrives.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LeftDayWidgetProvider2(appWidgetId: Int, widgetInfo: WidgetEntity) :
    WidgetRenderer(appWidgetId, widgetInfo) {
    /**
     * This stays null until onUpdate runs, and refreshWidget does nothing until then.
     */
    private var context: Context? = null

    // 刷新全年剩余天数
    private fun refreshWidget() {
        val context = this.context ?: return
        // 1. 绘制View
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_weiniwu_46_1, null)
        view.findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.getRemainingDaysOfYear().toString()
        // 2. 渲染为Bitmap
        val layoutId = R.layout.layout_super_widget_weiniwu_46_1
        val remoteViews = createRemoteViews(context, layoutId)
        // The bitmap is rendered at the size WidgetUtils reports for this widget entity, so the
        // image fits the widget's cells.
        val (width,height) = WidgetUtils.getWidgetSizeFor(context,widgetInfo)
        val bitmap = WidgetUtils.renderViewToBitmap(view, width, height)
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        // 3. 跳转选择页面
        val intent = WidgetUtils.getWidgetConfigIntent()
        // As in the other providers, adding 1000 to the widget id keeps each widget's
        // PendingIntent distinct.
        val requestCode = widgetId + 1000
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: ChangeListHolder) {
        // Each matching entry triggers its own refresh, so duplicate entries in one event redraw
        // more than once.
        for (change in event.changeList) {
            if (change == StringDecoder.decode("")) {
                refreshWidget()
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetBundle: WidgetBundle,
        widgetInfo: WidgetEntity
    ) {
        // The context is kept so that later event-driven refreshes can inflate views and reach
        // AppWidgetManager.
        this.context = context
        refreshWidget()
    }

}
