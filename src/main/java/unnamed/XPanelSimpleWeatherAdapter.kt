/*
 * Renders the simple weather X panel as a bitmap, using the weather result that
 * WeatherQueryManager holds for this widget id. onUpdate saves the Context and draws at once with
 * whatever result is already there. It then registers a request for the configured place and day
 * count, and the callback redraws when a result for this id arrives. Each redraw inflates the 42
 * or 22 layout, applies the config's colours and alpha, and pushes a rounded capture into the
 * matching RemoteViews template.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSimpleWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelSimpleWeatherLogic

/** X 面板 简约天气: the last weather fetched for the widget's place, drawn with its colours on its picture. */
class XPanelSimpleWeatherAdapter(widgetId: Int, widget: WidgetEntity) : WidgetRenderer(widgetId, widget) {

    private val logic = XPanelSimpleWeatherLogic()
    private var context: Context? = null

    private val callback = object : WeatherQueryManager.WeatherCallback {
        override fun onResult(what: Int, weatherInfo: WeatherFetcher.LocationWeather) {
            // The manager reports the widget id as what, so results meant for other ids are
            // dropped. The weatherInfo argument is not used; refreshWidget reads the result back
            // from the manager instead.
            if (this@XPanelSimpleWeatherAdapter.widgetId != what) {
                return
            }
            refreshWidget()
        }
    }

    /**
     * The config is parsed afresh on every call, so an edit to the stored config shows on the next
     * refresh or request.
     */
    private fun loadConfig(): XPanelSimpleWeatherConfig =
        widgetInfo.parseConfig(XPanelSimpleWeatherConfig::class.java)
            ?: XPanelSimpleWeatherConfig.forWidgetCode(widgetInfo.code)

    private fun refreshWidget() {
        val context = context ?: return
        // Only the 42 code gets the wide layout. Every other code, including unknown ones, uses
        // the 22 layout and the 22 template.
        val is42 = widgetInfo.code == WidgetType.XPanel_Simple_Weather_42.code
        val view = LayoutInflater.from(context).inflate(
            if (is42) R.layout.view_widget_simple_weather_42_1 else R.layout.layout_widget_simple_weather_22_1_preview,
            null
        )
        val cfg = loadConfig()
        logic.collectTextViews(view)
        // On the first onUpdate this runs before registerRequest, so it shows whatever the manager
        // held before this call.
        logic.updateWeatherViews(view, widgetInfo, WeatherQueryManager.getInstance().getResult(widgetId))
        logic.updateTextColor(cfg.textColor, widgetInfo)
        logic.updateBackgroundColor(view, cfg.backgroundColor, widgetInfo)
        logic.setBackgroundAlpha(view, cfg.alpha)

        val remoteViews = createRemoteViews(
            context,
            if (is42) R.layout.layout_widget_custom_remote_temple_42 else R.layout.layout_widget_custom_remote_temple_22
        )
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureRoundedView(view, widgetInfo))
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        this.context = context
        refreshWidget()
        // The request is registered after the first draw, so the widget is drawn even before any
        // weather arrives.
        val area = loadConfig().customArea
        WeatherQueryManager.getInstance().registerRequest(widgetId, area.locationBean, area.dailyNum, callback)
    }
}
