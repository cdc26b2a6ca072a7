/*
 * Renders one home-screen widget by inflating an ordinary view, binding it, snapshotting it into a
 * bitmap and pushing that bitmap plus click intents to the launcher through RemoteViews. onUpdate
 * stores the context and draws, while later redraws come from ChangeListHolder events that
 * EventBus delivers on the main thread. Nothing is drawn until onUpdate has supplied a context.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class FeedbackWidgetProvider(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo) {

    private var context: Context? = null

    private val widgetCache = StepBatteryViewUpdater()

    private fun updateWidgetViews() {
        // Returns silently if an event arrives before onUpdate has set the context.
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_kulomi_46_1, null)
        val native = widgetCache
        native.bindView(view)
        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_kulomi_46_1)
        // Binding has to happen before the capture, since the bitmap freezes whatever the view
        // shows at that moment.
        remoteViews.setImageViewBitmap(R.id.ivBg, WidgetUtils.captureWidgetView(view, widgetInfo))
        WidgetUtils.let { widget ->
            widget.bindClickIntent(remoteViews, context, R.id.ivAlipay, widgetId, widget.getPickImageIntent())
            widget.bindClickIntent(remoteViews, context, R.id.ivWechat, widgetId, widget.getComponentIntent())
            widget.bindClickIntent(remoteViews, context, R.id.ivQQ, widgetId, widget.getShortcutIntent(AppEnum.QQ.getAppPackage()))
            widget.bindClickIntent(remoteViews, context, R.id.ivTel, widgetId, widget.getMarketLaunchIntent())
            // The root click uses widgetId + 1000, so widget 7 registers it under 1007, apart from
            // the four icon bindings under 7.
            widget.bindClickIntent(remoteViews, context, R.id.rootView, widgetId + 1000, widget.getWidgetConfigIntent())
        }
        //更新小部件
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    final fun onDeviceStatusChangeMsg(changeHolder: ChangeListHolder) {
        for (change in changeHolder.changeList) {
            when (change) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") ->  {
                    //刷新ui以及相关数据
                    updateWidgetViews()
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetEntity: RecordEntity, widgetInfo: WidgetEntity) {
        this.context = context
        updateWidgetViews()
    }
}
