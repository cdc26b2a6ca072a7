/*
 * Draws a home-screen widget by inflating a layout, filling its text with MyAppWidgetHelper's
 * remaining-days value, rendering it to a bitmap at the widget's size and pushing that bitmap
 * through RemoteViews. onUpdate stores the context that each redraw needs, so event-driven
 * refreshes do nothing until the first update has run. An EventBus subscriber on the main thread
 * also redraws when matching changes arrive.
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

class LeftDayWidgetProvider(
    widgetId: Int, info: WidgetEntity,
) : WidgetRenderer(widgetId, info) {

    private var appContext: Context? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        recordInfo: RecordEntity,
        info: WidgetEntity,
    ) {
        appContext = context
        refreshWidget()
    }

    /**
     * 将布局渲染成位图并刷新小部件
     */
    private fun refreshWidget() {
        val ctx = appContext ?: return
        val view = LayoutInflater.from(ctx)
            .inflate(R.layout.view_super_widget_cartoonbear_46_1, null)
        view.findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.getRemainingDaysOfYear().toString()
        val rv = createRemoteViews(ctx, R.layout.layout_super_widget_custom_temple)
        val utils = WidgetUtils
        val size = utils.getWidgetSizeFor(ctx, widgetInfo)
        rv.setImageViewBitmap(R.id.ivBg, utils.renderViewToBitmap(view, size[0], size[1]))
        // Request code widgetId + 1000 differs per widget, so FLAG_UPDATE_CURRENT only updates
        // this widget's PendingIntent; widget 3 uses 1003.
        rv.setOnClickPendingIntent(
            R.id.rootView, PendingIntent.getActivity(
                ctx, widgetId + 1000,
                utils.getWidgetConfigIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        AppWidgetManager.getInstance(ctx).updateAppWidget(widgetId, rv)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(message: ChangeListHolder) {
        // Each entry in the change list is checked on its own, so a list with two matching entries
        // redraws the widget twice.
        for (change in message.changeList) {
            when (change) {
                StringDecoder.decode("") -> refreshWidget()

                StringDecoder.decode("") -> refreshWidget()
            }
        }
    }
}
