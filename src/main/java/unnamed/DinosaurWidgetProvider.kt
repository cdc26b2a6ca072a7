/*
 * Renders the dinosaur XPanel widget by drawing an ordinary inflated view to a bitmap and placing
 * it in a RemoteViews layout. onUpdate stores the context and calls refreshWidget. Later
 * ChangeListHolder events from EventBus redraw on the main thread using that stored context, so
 * nothing renders until onUpdate has run once. Each refresh picks layouts by widget code, applies
 * XPanelConfig colours and alpha through XPanelDinosaurLogic, captures the view, binds click
 * intents and pushes the result to AppWidgetManager.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DinosaurWidgetProvider(widgetId: Int, widget: WidgetEntity) : WidgetRenderer(widgetId, widget) {

    private val logic = XPanelDinosaurLogic()
    private fun refreshWidget() {
        // Returns without drawing when onUpdate has not yet stored a context.
        val context = context ?: return
        // Any code other than the 42 and 44 variants, 22 included, falls back to the 22 layout.
        val layoutId = when (widgetInfo.code) {
            WidgetType.XPanel_Dinosaur_42.code -> R.layout.view_widget_xpanel_dinosaur_42_1
            WidgetType.XPanel_Dinosaur_44.code -> R.layout.view_widget_xpanel_dinosaur_44_1
            else -> R.layout.view_widget_xpanel_dinosaur_22_1
        }
        val msgView = LayoutInflater.from(context).inflate(layoutId, null)
        // A config that is missing or fails to parse gives null, so the defaults for this widget
        // code are used instead.
        val cfg = widgetInfo.parseConfig(XPanelConfig::class.java)
            ?: XPanelConfig.forWidgetCode(widgetInfo.code)

        // The logic object is reused across refreshes, and collectTextViews is given msgView
        // before updateTextColor, which takes no view of its own.
        logic.collectTextViews(msgView)
        logic.refreshAll(msgView, widgetInfo)
        logic.updateTextColor(cfg.textColor, widgetInfo)
        logic.updateBackground(msgView, cfg.backgroundColor, widgetInfo)
        logic.setBackgroundAlpha(msgView, cfg.alpha)

        val remoteViews = createRemoteViews(
            context, when (widgetInfo.code) {
                WidgetType.XPanel_Dinosaur_42.code -> R.layout.layout_widget_xpanel_dinosaur_42_1
                WidgetType.XPanel_Dinosaur_44.code -> R.layout.layout_widget_xpanel_dinosaur_44_1
                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        // The whole inflated view becomes one bitmap in R.id.bg, so its own listeners do not carry
        // over and clicks must be bound on the RemoteViews.
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureWidgetView(msgView, widgetInfo))
        // Every code except the 22 variant binds the ivCellular and ivWifi clicks.
        if (widgetInfo.code != WidgetType.XPanel_Dinosaur_22.code) {
            WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivCellular, widgetId, WidgetUtils.getHomeLaunchIntent())
            WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivWifi, widgetId, WidgetUtils.getNewTaskIntent())
        }
        // The root click is bound for every code.
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: ChangeListHolder) {
        refreshWidget()
    }

    /**
     * Set only in onUpdate and kept so that event-driven refreshes can draw later.
     */
    private var context: Context? = null
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        record: RecordEntity,
        widgetInfo: WidgetEntity,
    ) {
        this.context = context
        refreshWidget()
    }

}
