/*
 * Each redraw inflates a preview layout sized by widget code, binds fresh device data and config
 * colours, captures it as a rounded bitmap and pushes it into a matching RemoteViews. onUpdate
 * stores the context that device-change events later reuse; an event before the first onUpdate is
 * ignored.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelCoolViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** X 面板 酷炫: device status drawn with the widget's colours on its picture, as the fat shark panel does. */
class XPanelCoolAdapter(widgetId: Int, widget: WidgetEntity) : WidgetRenderer(widgetId, widget) {

    private var context: Context? = null

    private fun refreshWidget() {
        val context = context ?: return
        // Codes for 4×2 and 4×4 choose their own preview; every other code falls back to the 2×2
        // preview. The null root means the view gets no parent layout params.
        val view = LayoutInflater.from(context).inflate(
            when (widgetInfo.code) {
                WidgetType.XPanel_Cool_42.code -> R.layout.layout_widget_xpanel_cool_42_1_preview
                WidgetType.XPanel_Cool_44.code -> R.layout.layout_widget_xpanel_cool_44_1_preview
                else -> R.layout.layout_widget_xpanel_cool_22_1_preview
            }, null
        )
        // Without a readable saved config, defaults come from the widget code.
        val cfg = widgetInfo.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.forWidgetCode(widgetInfo.code)
        // A new logic object per redraw binds to the view just inflated, so no state carries over
        // between redraws.
        val logic = XPanelCoolViewLogic(widgetInfo)
        logic.bind(view, widgetInfo)
        // refresh loads the current device status before the colours and alpha are applied on top.
        logic.refresh()
        logic.updateTextColors(cfg.textColor)
        logic.updateBackground(cfg.backgroundColor)
        logic.updateBackgroundAlpha(cfg.alpha)

        // The remote template must match the preview size chosen above. For example, an
        // XPanel_Cool_44 code pairs the 44 preview with the 44 template.
        val remoteViews = createRemoteViews(
            context, when (widgetInfo.code) {
                WidgetType.XPanel_Cool_42.code -> R.layout.layout_widget_custom_remote_temple_42
                WidgetType.XPanel_Cool_44.code -> R.layout.layout_widget_custom_remote_temple_44
                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        // The rounded capture is the only content the host shows; the click intent is attached to
        // the root.
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureRoundedView(view, widgetInfo))
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    /**
     * Every posted ChangeListHolder triggers a full redraw, as long as a context is set.
     */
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
        // Stored before the redraw so refreshWidget does not return early.
        this.context = context
        refreshWidget()
    }
}
