/*
 * Renders the fat shark X panel as a bitmap. Each refresh inflates an off-screen view chosen by
 * widget code and fills it through XPanelFatSharkLogic with the widget's data and stored colours.
 * It then captures the view with rounded corners into a RemoteViews template of the same size and
 * pushes that to AppWidgetManager. onUpdate stores the Context that refreshWidget needs, and
 * device-status events on the main thread trigger the same refresh. Until onUpdate has run, those
 * events return without drawing.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelFatSharkLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** X 面板 胖鲨鱼: device status drawn with the widget's colours on its picture, as the dinosaur panel does. */
class XPanelFatSharkAdapter(widgetId: Int, widget: WidgetEntity) : WidgetRenderer(widgetId, widget) {

    private val logic = XPanelFatSharkLogic()
    private var context: Context? = null

    private fun refreshWidget() {
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(
            when (widgetInfo.code) {
                WidgetType.XPanel_Fat_Shark_42.code -> R.layout.view_widget_xpanel_fat_shark_42_1
                WidgetType.XPanel_Fat_Shark_44.code -> R.layout.view_widget_xpanel_fat_shark_44_1
                else -> R.layout.view_widget_xpanel_fat_shark_22_1
            }, null
        )
        // When no config parses, XPanelConfig.forWidgetCode supplies one for this code.
        val cfg = widgetInfo.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.forWidgetCode(widgetInfo.code)
        // Text views are collected before any colour is set. updateTextColors takes no view, so it
        // can only work on what was collected here.
        logic.collectTextViews(view)
        logic.updateWidgetView(view, widgetInfo)
        logic.updateTextColors(cfg.textColor, widgetInfo)
        logic.updateBackgroundColor(view, cfg.backgroundColor, widgetInfo)
        logic.setBackgroundTint(view, cfg.alpha)

        // The template size follows the inflated layout: 42 with 42, 44 with 44, and anything else
        // with 22.
        val remoteViews = createRemoteViews(
            context, when (widgetInfo.code) {
                WidgetType.XPanel_Fat_Shark_42.code -> R.layout.layout_widget_custom_remote_temple_42
                WidgetType.XPanel_Fat_Shark_44.code -> R.layout.layout_widget_custom_remote_temple_44
                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureRoundedView(view, widgetInfo))
        // A tap anywhere on the widget fires the intent made for this widget id.
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    /**
     * The message content is not read; any device-status change redraws the whole widget.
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
        this.context = context
        refreshWidget()
    }
}
