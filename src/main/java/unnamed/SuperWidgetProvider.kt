/*
 * Draws the super widget as a bitmap: onUpdate stores the context and calls refreshWidget.
 * refreshWidget shows the days left in the year in an off-screen view and renders it at the
 * widget's size. It then puts the bitmap into RemoteViews with a click intent for the config
 * screen. Matching event-bus messages rerun the refresh.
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

class SuperWidgetProvider(widgetId: Int, widgetInfo: WidgetEntity) :
    WidgetRenderer(widgetId, widgetInfo) {

    private var context: Context? = null

    private fun refreshWidget() {
        // Nothing is drawn until onUpdate has supplied a context.
        val context = context ?: return
        // 创建组件视图
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_super_widget_yangyangyang_46_1, null
        )
        val leftDay = view.findViewById<TextView>(R.id.tvLeftDay)
        leftDay.text = MyAppWidgetHelper.getRemainingDaysOfYear().toString()

        val views = createRemoteViews(
            context, R.layout.layout_super_widget_yangyangyang_46_1
        )
        val sizes = WidgetUtils.getWidgetSizeFor(context, widgetInfo)
        // sizes[0] and sizes[1] are passed as the bitmap's two size arguments.
        val bitmap = WidgetUtils.renderViewToBitmap(
            view, sizes[0], sizes[1]
        )
        views.setImageViewBitmap(
            R.id.ivBg, bitmap
        )
        val pendingIntent = PendingIntent.getActivity(
            context,
            widgetId + 1000,
            WidgetUtils.getWidgetConfigIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(
            R.id.rootView,pendingIntent
        )
        // 获取 AppWidgetManager 实例
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(holder: ChangeListHolder) {
        for (msg in holder.changeList) {
            // Every matching entry in the list triggers a full redraw.
            if (msg == StringDecoder.decode("")) {
                refreshWidget()
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, data: RecordEntity, widgetInfo: WidgetEntity) {
        this.context = context
        refreshWidget()
    }
}
