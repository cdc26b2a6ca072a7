package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.QuickStartAlipayOrWeChatViewLogic

/** 快捷启动 支付宝 / 微信: the quick-start view with the widget's colours drawn on its picture, a tap opens its detail page. */
class QuickStartAdapter(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo, false) {

    private val viewLogic = QuickStartAlipayOrWeChatViewLogic()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        val initialConfig = QuickStartCustomConfig.forWidgetType(widgetInfo.code)
        val customConfig = widgetInfo.parseConfig(QuickStartCustomConfig::class.java) ?: initialConfig
        val view = viewLogic.createView(context, widgetInfo)
        viewLogic.bindContent(context, view, widgetInfo)
        viewLogic.updateTextColor(view, customConfig.textColor)
        viewLogic.setBackgroundResource(view, customConfig.alpha)
        viewLogic.updateBackground(view, customConfig.backgroundColor, initialConfig.backgroundColor)

        val remoteViews = createRemoteViews(
            context, when (widgetInfo.code) {
                WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code ->
                    R.layout.layout_widget_custom_remote_temple_42
                WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code ->
                    R.layout.layout_widget_custom_remote_temple_44
                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureRoundedView(view, widgetInfo))
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        pushViews(context, remoteViews)
    }
}
