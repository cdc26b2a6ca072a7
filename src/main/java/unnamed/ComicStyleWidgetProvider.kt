/*
 * Draws a home-screen widget in three steps: inflate an ordinary view, bind it, then capture it as
 * a bitmap that goes into RemoteViews along with click targets. onUpdate stores the context that
 * later event-driven refreshes reuse, so a status event that arrives before the first onUpdate
 * causes no redraw. Redraws happen both on the widget system's update and on device status events
 * delivered on the main thread.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ComicStyleWidgetProvider(
    widgetId: Int,
    entity: WidgetEntity
) : WidgetRenderer(widgetId, entity) {
    private val bitmapRenderer = StepBatteryViewUpdater()
    private var context: Context? = null

    private fun updateWidget() {
        val context = context ?: return
        val viewLayout =
            LayoutInflater.from(context).inflate(R.layout.view_super_widget_comic_style_46_1, null)
        bitmapRenderer.bindView(viewLayout)
        val widgetLayout = createRemoteViews(context, R.layout.layout_super_widget_comic_style_46_1)
        // The view is inflated with a null parent and reaches the widget only as this captured
        // bitmap on ivBg.
        val bitmap = WidgetUtils.captureWidgetView(viewLayout, widgetInfo)
        widgetLayout.setImageViewBitmap(R.id.ivBg, bitmap)
        // settings for entrance
        WidgetUtils.bindClickIntent(widgetLayout, context, R.id.ivAlipay, widgetId, WidgetUtils.getPickImageIntent())
        WidgetUtils.bindClickIntent(widgetLayout, context, R.id.ivWechat, widgetId, WidgetUtils.getComponentIntent())
        WidgetUtils.bindClickIntent(widgetLayout, context, R.id.ivQQ, widgetId, WidgetUtils.getShortcutIntent(AppEnum.QQ.appPackage))
        WidgetUtils.bindClickIntent(widgetLayout, context, R.id.ivTel, widgetId, WidgetUtils.getMarketLaunchIntent())
        // The root click is registered with widgetId + 1000, so for widget 5 it gets 1005, which
        // keeps it apart from the id passed for the four icon clicks.
        WidgetUtils.bindClickIntent(widgetLayout, context, R.id.rootView, widgetId + 1000, WidgetUtils.getWidgetConfigIntent())
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, widgetLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(holder: ChangeListHolder) {
        val list = holder.changeList
        for (msg in list) {
            if (msg == StringDecoder.emptyString("") || msg == StringDecoder.emptyString("")) {
                updateWidget()
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        holder: RecordEntity,
        widget: WidgetEntity
    ) {
        this.context = context
        updateWidget()
    }
}
