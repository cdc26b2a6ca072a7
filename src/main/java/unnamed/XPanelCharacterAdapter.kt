/*
 * The widget renders a view off screen, captures it as a bitmap and pushes it into RemoteViews for
 * the host. onUpdate supplies the context; device-change events then redraw using that same
 * context. Events that arrive before the first onUpdate do nothing.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.BatteryViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** X 面板 角色电量 (药丸、熊猫、怪脸、表情、奶茶熊): the battery level in the character's view, redrawn on device changes. */
class XPanelCharacterAdapter(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo) {

    private val logic = BatteryViewLogic(widgetInfo)
    private var context: Context? = null

    private fun refreshWidget() {
        // Until onUpdate has run there is no context, so the redraw is skipped.
        val context = context ?: return
        val view = logic.createView(context, widgetInfo)
        // A missing or unreadable saved config falls back to the defaults for this widget code.
        val cfg = widgetInfo.parseConfig(BatteryCustomConfig::class.java) ?: BatteryCustomConfig.create(widgetInfo.code)
        // Battery level is applied before the colours and alpha from the config.
        logic.updateBatteryLevel()
        logic.updateTextColor(cfg.textColor)
        logic.updateBackgroundColor(cfg.backgroundColor)
        logic.updateBackgroundLevel(cfg.alpha)

        // Always uses the 2×2 remote layout, whatever the widget code.
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_22)
        // The host cannot show a custom view, so the view is captured as a bitmap into the bg
        // image.
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureWidgetView(view, widgetInfo))
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: ChangeListHolder) {
        refreshWidget()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        // The context is kept for later event-driven redraws.
        this.context = context
        refreshWidget()
    }
}
