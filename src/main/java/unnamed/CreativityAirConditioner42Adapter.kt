/*
 * Draws the 4x2 air-conditioner control widget. onUpdate stores the context and renders the saved
 * state. Later state events from EventBus re-render it on the main thread. Each render builds a
 * control view off-screen and applies the saved or default config's background and alpha. It then
 * captures the view as a bitmap into the remote views and pushes them to this widget id.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 空调 42: the air conditioner's control panel as last switched, with the widget's background. */
class CreativityAirConditioner42Adapter(widgetId: Int, widget: WidgetEntity) : WidgetRenderer(widgetId, widget) {

    /**
     * Null until onUpdate stores it; state events arriving earlier are dropped by refreshWidget.
     */
    private var context: Context? = null

    private fun refreshWidget(state: AirConditionerWidgetState) {
        val context = context ?: return
        // When no saved config parses, the default for this widget's code is used.
        val cfg = widgetInfo.parseConfig(AirConditionerConfig::class.java) ?: AirConditionerConfig.create(widgetInfo.code)
        val view = AirConditionerControlView(context)
        view.bindState(state)
        view.updateBackground(cfg.backgroundColor)
        view.setBackgroundAlpha(cfg.alpha)

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_42)
        // The live view cannot be placed in a home-screen widget, so it is captured as an image
        // instead.
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureWidgetView(view, widgetInfo))
        // A tap anywhere on the widget fires the intent built for this widget id.
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    /**
     * Runs on the main thread because it builds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateChanged(state: AirConditionerWidgetState) {
        refreshWidget(state)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        this.context = context
        // The first render uses the state saved by AirConditionerWidgetManager rather than waiting
        // for an event.
        refreshWidget(AirConditionerWidgetManager.INSTANCE.loadState())
    }
}
