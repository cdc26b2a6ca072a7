/*
 * Renders a widget by inflating a layout, filling it, drawing it into a bitmap and setting that
 * bitmap as the background image of a RemoteViews layout. It then binds quick-launch clicks on six
 * icons and on the root view. onUpdate stores the context and redraws. An event-bus subscriber
 * redraws again on matching device-status changes and reuses that stored context, so nothing is
 * drawn until onUpdate has run at least once.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * iOS 超级小组件控制器 46_1
 */
class IosSuperWidget(
    widgetId: Int,
    entity: WidgetEntity
) : WidgetRenderer(widgetId, entity) {

    private val snapshotter = IosLayoutFiller()
    /**
     * Set by onUpdate so event-driven refreshes can draw; stays null until then.
     */
    private var context: Context? = null

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        dn: RecordEntity,
        en: WidgetEntity
    ) {
        this.context = context
        refreshWidget()
    }

    private fun refreshWidget() {
        // With no stored context, meaning onUpdate has not run yet, the refresh does nothing.
        val ctx = context ?: return

        // Inflate the view
        val inflater = LayoutInflater.from(ctx)
        val contentView = inflater.inflate(R.layout.view_super_widget_ios_46_1, null)
        snapshotter.fill(contentView)

        // Capture and create widget
        val views = createRemoteViews(ctx, R.layout.layout_super_widget_ios_46_1)
        // The filled view is captured as a bitmap using widgetInfo and shown in ivBg; the
        // RemoteViews carries only this image plus click targets.
        val bitmap = WidgetUtils.captureWidgetView(contentView, widgetInfo)
        views.setImageViewBitmap(R.id.ivBg, bitmap)

        // Bind quick action intents
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.ivAlbum,
            widgetId,
            WidgetUtils.getMediaStoreIntent()
        )
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.ivCamera,
            widgetId,
            WidgetUtils.getSettingsIntent()
        )
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.ivSetting,
            widgetId,
            WidgetUtils.getFirstLaunchIntent()
        )
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.ivWechat,
            widgetId,
            WidgetUtils.getComponentIntent()
        )
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.ivWechatScan,
            widgetId,
            WidgetUtils.getDirectLaunchIntent()
        )
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.ivAlipayScan,
            widgetId,
            WidgetUtils.getViewUriIntent()
        )

        // Bind root click
        WidgetUtils.bindClickIntent(
            views,
            ctx,
            R.id.rootView,
            widgetId + 1000,
            WidgetUtils.getWidgetConfigIntent()
        )

        // The root click bound just above uses widgetId + 1000 instead of widgetId, a different
        // value from all six icon bindings; the finished views are then pushed for this widgetId.
        AppWidgetManager.getInstance(ctx).updateAppWidget(widgetId, views)
    }

    /**
     * Runs on the main thread, where the view inflation and widget update in refreshWidget happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(change: ChangeListHolder) {
        // Each changed entry that matches one of the decoded keys triggers a full refreshWidget,
        // so several matches in one message redraw several times.
        for (s in change.changeList) {
            when (s) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> {
                    refreshWidget()
                }
            }
        }
    }
}
