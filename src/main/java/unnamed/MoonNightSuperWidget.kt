/*
 * Renders a weather widget by inflating a layout offscreen, painting it, capturing it as a bitmap
 * and pushing that bitmap through RemoteViews with click intents on several buttons. onUpdate
 * stores the context, draws once at once, then registers a weather request keyed by widgetId. The
 * callback redraws when a result for this widget arrives. Device-status events on the main thread
 * can also trigger a redraw. updateWidget does nothing until onUpdate has set the context, so that
 * call must come first.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//月夜看天气
class MoonNightSuperWidget(widgetId: Int, widgetEntity: WidgetEntity) : WidgetRenderer(widgetId, widgetEntity) {
    private val logic = SimpleMoonNightPainter()
    private var context: Context? = null

    private val callback = object : WeatherQueryManager.WeatherCallback {
        override fun onResult(what: Int, weatherInfo: WeatherFetcher.LocationWeather) {
            // Results are tagged with the requesting id in what. Results for any other widget id
            // are dropped.
            if (this@MoonNightSuperWidget.widgetId != what){
                return
            }
            updateWidget()
        }
    }

    /**
     * Builds a fresh offscreen view on every call. Weather data is applied only if the manager
     * already holds a result for this id, so the first draw from onUpdate may carry no weather.
     */
    private fun updateWidget() {
        if (context == null) return
        val context = context!!

        val rootView = LayoutInflater.from(context).inflate(R.layout.view_super_widget_simple_moonnight_46_1, null)
        logic.paint(rootView)
        val weatherInfo = WeatherQueryManager.getInstance().getResult(widgetId)
        if (weatherInfo != null){
            logic.onWeatherUpdated(rootView, weatherInfo)
        }
        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_simple_moonnight_46_1)

        val bitmap = WidgetUtils.captureWidgetView(rootView, widgetInfo)
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivTel, widgetId, WidgetUtils.getMarketLaunchIntent())
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivSms, widgetId, WidgetUtils.getDefaultLaunchIntent())
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivWechat, widgetId, WidgetUtils.getComponentIntent())
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivAlipay, widgetId, WidgetUtils.getPickImageIntent())
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivWangyiyun, widgetId, WidgetUtils.getShortcutIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage))
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivKuaishou, widgetId, WidgetUtils.getShortcutIntent(AppEnum.KUAI_SHOU.appPackage))
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.ivDouyin, widgetId, WidgetUtils.getShortcutIntent(AppEnum.DOU_YIN.appPackage))
        // Unlike the other buttons, the root click is bound with widgetId + 1000, so widget 7 uses
        // 1007.
        WidgetUtils.bindClickIntent(remoteViews, context, R.id.rootView, widgetId + 1000, WidgetUtils.getWidgetConfigIntent())
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(name: ChangeListHolder) {
        // Redraws only when the change list holds all three decoded keys. A message missing any
        // one of them is ignored.
        if (name.changeList.containsAll(
                listOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        ) {
            updateWidget()
        }

    }


    @Override
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, record: RecordEntity, widgetEntity: WidgetEntity) {
        this.context = context
        updateWidget()
        val instanceLazy = WeatherQueryManager.getInstance()
        // Registration happens after the first draw. Later results reach callback, which redraws
        // only for this widgetId.
        instanceLazy.registerRequest(widgetId, null, 4, callback)
    }
}
