/*
 * Renders two widget styles, a colour panel and a watch dial, chosen by the widget code. It
 * inflates an ordinary view, fills and styles it with XPanelIOSStyleLogic, captures it as a
 * rounded bitmap and sends it inside RemoteViews through AppWidgetManager. onUpdate stores the
 * context and renders. EventBus change messages arriving on the main thread trigger a re-render
 * when they carry keys relevant to the current code. Styling comes from the widget's parsed
 * config, or from defaults when parsing yields null.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dream.tmbz.R.layout
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelIOSStyleLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**卡片管理器
 * iOS风格
 */
class XPanelIosWidgetProvider : WidgetRenderer {

    /**
     * One instance is reused across every refresh, and each refresh hands it a newly inflated
     * view.
     */
    private val styleLogic = XPanelIOSStyleLogic()

    constructor(widgetId: Int, widgetInfo: WidgetEntity) : super(widgetId, widgetInfo)

    /**
     * Stays null until onUpdate runs, so change events that arrive earlier cause no rendering.
     */
    private var context: Context? = null

    /**
     * EventBus delivers this on the main thread once this object is registered as a subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: ChangeListHolder) {
        // Only the two handled codes react. Each matching entry in changeList calls refreshWidget,
        // so two matching keys in one event render twice.
        if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
            //彩色 自定义卡片
            event.changeList.forEach {
                when (it) {
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString("") -> {
                        refreshWidget()
                    }
                }
            }
        } else if (widgetInfo.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            //Apple Watch 数字表盘
            event.changeList.forEach {
                when (it) {
                    StringDecoder.emptyString(""), StringDecoder.emptyString("") -> {
                        refreshWidget()
                    }
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidget: RecordEntity,
        widgetInfo: WidgetEntity,
    ) {
        // Kept for event-driven refreshes; refreshWidget obtains its own AppWidgetManager from
        // this context.
        this.context = context
        refreshWidget()
    }

    private fun refreshWidget() {
        this.context?.let {
            // The layout is picked by widget code, and any other code falls back to the
            // colour-panel layout. Inflating with a null root gives it no parent layout params.
            val contentView =
                LayoutInflater.from(it).inflate(
                    if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
                        layout.view_widget_xpanel_color_42_1
                    } else if (widgetInfo.code == WidgetType.XPanel_Dial_AppleWatch.code) {
                        layout.view_widget_xpanel_applewatch_22_1
                    } else { layout.view_widget_xpanel_color_42_1 },
                    null
                )
            // The colour panel falls back to the defaults for its code. Every other code reads the
            // watch config or a default instance. Both supply backgroundColor, alpha and
            // textColor, which are used below.
            val config = if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
                widgetInfo.parseConfig(XPanelConfig::class.java)
                    ?: XPanelConfig.forWidgetCode(widgetInfo.code)
            } else {
                widgetInfo.parseConfig(XPanelAppleWatchConfig::class.java)
                    ?: XPanelAppleWatchConfig()
            }
            //更新视图数据
            styleLogic.collectTextViews(contentView)
            styleLogic.refreshAll(contentView, widgetInfo)
            //更新背景颜色与背景透明度
            styleLogic.updateBackgroundColor(contentView, config.backgroundColor, widgetInfo)
            // Background colour and alpha are applied to the inflated view before it is captured,
            // so they appear in the bitmap.
            styleLogic.updateBackground(contentView, config.alpha)
            //更新文字颜色
            styleLogic.updateTextColor(contentView, config.textColor, widgetInfo)
            // Only the two known codes publish an update; for any other code the view is styled
            // but nothing is sent.
            if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
                val remoteViews = createRemoteViews(it, layout.layout_widget_xpanel_color_42_1)
                // The fully styled view reaches the widget only as a rounded bitmap snapshot on
                // the bg image.
                remoteViews.setImageViewBitmap(
                    R.id.bg,
                    WidgetUtils.captureRoundedView(contentView, widgetInfo)
                )
                WidgetUtils.apply {
                    // Four click areas get separate intents; the last two open apps by package
                    // names taken from AppEnum.
                    bindClickIntent(remoteViews, it, R.id.click1, widgetId, getComponentIntent())
                    bindClickIntent(remoteViews, it, R.id.click2, widgetId, getPickImageIntent())
                    bindClickIntent(
                        remoteViews,
                        it,
                        R.id.click3,
                        widgetId,
                        getShortcutIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage)
                    )
                    bindClickIntent(
                        remoteViews,
                        it,
                        R.id.click4,
                        widgetId,
                        getShortcutIntent(AppEnum.DOU_YIN.appPackage)
                    )
                }

                // A tap on the root view uses the provider's own pending intent.
                remoteViews.setOnClickPendingIntent(
                    R.id.rootView, createPendingIntent(
                        it, widgetId
                    )
                )
                AppWidgetManager.getInstance(it).updateAppWidget(widgetId, remoteViews)
            } else if (widgetInfo.code == WidgetType.XPanel_Dial_AppleWatch.code) {
                //刷新头像
                styleLogic.updateAvatar(contentView, config, widgetInfo)
                // The avatar is drawn into the view before capture, so it is part of the bitmap.
                val remoteViews = createRemoteViews(it, layout.layout_widget_xpanel_applewatch_22_1)
                remoteViews.setImageViewBitmap(
                    R.id.bg,
                    WidgetUtils.captureRoundedView(contentView, widgetInfo)
                )
                // A disabled text colour falls back to white. For example, disable=true gives
                // Color.WHITE whatever color holds.
                val textColor = if (config.textColor.disable) {
                    Color.WHITE
                } else {
                    config.textColor.color
                }
                // The three clocks are coloured on the RemoteViews themselves, apart from the
                // bitmap snapshot.
                remoteViews.setTextColor(R.id.textClock1, textColor)
                remoteViews.setTextColor(R.id.textClock2, textColor)
                remoteViews.setTextColor(R.id.textClock3, textColor)
                remoteViews.setOnClickPendingIntent(
                    R.id.rootView, createPendingIntent(
                        it, widgetId
                    )
                )
                AppWidgetManager.getInstance(it).updateAppWidget(widgetId, remoteViews)
            }
        }
    }

}
