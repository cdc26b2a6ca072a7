/*
 * Draws a home-screen widget by inflating a layout off-screen and letting WidgetPainter paint it.
 * Cached weather is applied to that view, which is then captured as a single bitmap into
 * RemoteViews. Click intents are bound by view id, and the result is pushed to AppWidgetManager.
 * onUpdate must run first because it stores the context; until then every redraw does nothing.
 * Weather results and main-thread EventBus messages redraw the widget through the same
 * updateWidget path.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.WidgetUtils.bindClickIntent
import unnamed.WidgetUtils.captureWidgetView
import unnamed.WidgetUtils.getComponentIntent
import unnamed.WidgetUtils.getDefaultLaunchIntent
import unnamed.WidgetUtils.getMarketLaunchIntent
import unnamed.WidgetUtils.getMediaStoreIntent
import unnamed.WidgetUtils.getPickImageIntent
import unnamed.WidgetUtils.getShortcutIntent
import unnamed.WidgetUtils.getWidgetConfigIntent

class SmartPurpleWidgetProvider (
    widgetId: Int,
    widgetEntity: WidgetEntity
) : WidgetRenderer(widgetId, widgetEntity) {
    /**
     * One painter is kept for the provider's lifetime and reused on each freshly inflated view.
     */
    private val widgetPainter = WidgetPainter()

    /**
     * 上下文
     */
    private var context: Context? = null

    /**
     * Stores the context and draws at once with whatever weather is already cached. It then
     * registers weatherListener, so a later weather result triggers another full redraw.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        recordEntity: RecordEntity,
        widgetEntity: WidgetEntity
    ) {
        this.context = context
        updateWidget()
        // The same listener instance is passed on every update, keyed by this widget's id.
        WeatherQueryManager.getInstance().registerRequest(widgetId, null, 3, weatherListener)
    }

    private val weatherListener = object : WeatherQueryManager.WeatherCallback {
        override fun onResult(widgetId: Int, locationWeather: WeatherFetcher.LocationWeather) {
            // The callback can report results for other widget ids; those are ignored, so only the
            // matching widget is redrawn.
            if (this@SmartPurpleWidgetProvider.widgetId != widgetId) return
            updateWidget()
        }
    }

    /**
     * Does nothing while context is null. Each call inflates a new view rather than reusing one,
     * so no state from an earlier draw carries over.
     */
    private fun updateWidget() {
        context?.let { ctx ->
            val view = LayoutInflater.from(ctx).inflate(R.layout.view_super_widget_smart_purple_46_1, null)
            widgetPainter.paint(view)

            // Only an existing cached result is used. If none exists yet, the widget is drawn
            // without weather and redrawn when weatherListener fires.
            WeatherQueryManager.getInstance().getResult(widgetId)?.let {
                widgetPainter.onWeatherUpdated(view, it)
            }
            val remoteViews =
                createRemoteViews(ctx, R.layout.layout_super_widget_smart_purple_46_1)
            // The whole painted view becomes one bitmap in ivBg. Icons stay clickable only because
            // bindClicks attaches intents to their ids separately.
            topPic(remoteViews, view)
            bindClicks(remoteViews, ctx)
            // Replaces the widget's full RemoteViews, so clicks must be bound before this call or
            // they would be lost.
            AppWidgetManager.getInstance(ctx).updateAppWidget(widgetId, remoteViews)
        }
    }

    private fun topPic(remoteViews: RemoteViews, view: View) {
        val bitmap = captureWidgetView(view, widgetInfo)
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
    }

    private fun bindClicks(remoteViews: RemoteViews, context: Context) {
        //淘宝
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivTaobao,
            widgetId,
            getShortcutIntent(AppEnum.TAO_BAO.appPackage)
        )
        //网易云音乐
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivWangyiyun,
            widgetId,
            getShortcutIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage)
        )
        //电话
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivTel,
            widgetId,
            getMarketLaunchIntent(),
        )
        //微博
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivWeibo,
            widgetId,
            getShortcutIntent(AppEnum.WEI_BO.appPackage)
        )
        //小红书
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivXiaohongshu,
            widgetId,
            getShortcutIntent(AppEnum.XIAO_HONG_SHU.appPackage)
        )
        //短信
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivSms,
            widgetId,
            getDefaultLaunchIntent()
        )
        //微信
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivWechat,
            widgetId,
            getComponentIntent()
        )
        //支付宝
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivAlipay,
            widgetId,
            getPickImageIntent()
        )
        //相册
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivAlbum,
            widgetId,
            getMediaStoreIntent()
        )
        //抖音
        bindClickIntent(
            remoteViews,
            context,
            R.id.ivDouyin,
            widgetId,
            getShortcutIntent(AppEnum.DOU_YIN.appPackage)
        )
        // The root view gets widgetId + 1000 as its id argument instead of widgetId, for example
        // 1005 for widget 5, so its value differs from the one passed for every icon.
        bindClickIntent(
            remoteViews,
            context,
            R.id.rootView,
            widgetId + 1000,
            getWidgetConfigIntent()
        )
    }

    /**
     * EventBus calls this on the main thread. The widget is redrawn only when changeList contains
     * every listed entry; order and extra entries do not matter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(holder: ChangeListHolder) {
        if (holder.changeList.containsAll(
                listOf(
                    stringToDecode(""),
                    stringToDecode(""),
                    stringToDecode(""),
                    stringToDecode(""),
                    stringToDecode(""),
                    stringToDecode(""),
                    stringToDecode("")
                )
            )
        ) {
            updateWidget()
        }
    }
}
