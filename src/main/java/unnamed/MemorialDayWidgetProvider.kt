/*
 * Renders the memorial-day widget off-screen and pushes it to the home screen. onUpdate stores the
 * context and calls refreshWidget, which inflates a layout chosen by widget code, applies the
 * config through MemorialDayViewLogic and captures the view as a bitmap. That bitmap fills a
 * matching RemoteViews layout given to AppWidgetManager. Event-bus messages trigger the same
 * refresh once onUpdate has stored a context.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 纪念日桌面组件提供者
 * 负责纪念日桌面组件的更新和视图渲染
 *
 * 主要功能：
 * - 实现纪念日组件的更新和视图渲染
 * - 处理设备状态变化消息
 * - 根据不同的组件类型渲染不同的视图
 */
class MemorialDayWidgetProvider(widgetId: Int, widgetInfo: WidgetEntity) :
    WidgetRenderer(widgetId, widgetInfo) {

    private var context: Context? = null
    private val viewLogic = MemorialDayViewLogic()

    /**
     * 渲染组件视图并更新到桌面
     */
    private fun refreshWidget() {
        // Event-bus calls that come before the first onUpdate do nothing, since no context is
        // stored yet.
        val context = context ?: return

        // Uses the stored config if it parses, and otherwise the default for this widget code.
        val dataConfig = widgetInfo.parseConfig(MemorialDayConfig::class.java) ?: MemorialDayConfig.createForCode(widgetInfo.code)
        // Always the default for the code; used only by updateBackground.
        val widget = MemorialDayConfig.createForCode(widgetInfo.code)

        // 创建组件视图
        val view = LayoutInflater.from(context).inflate(
            when (widgetInfo.code) {
                // The 22 codes, the 42 codes and Birthday_42 pick their layouts; any other code
                // falls back to the 22 layout.
                WidgetType.Memorial_Cute_Rabbit_22.code, WidgetType.Memorial_Love_22.code -> R.layout.view_widget_memorial_day_custom_22_1
                WidgetType.Memorial_Cute_Rabbit_42.code, WidgetType.Memorial_Love_42.code,
                WidgetType.Memorial_Birthday_42.code,
                    -> R.layout.view_widget_memorial_day_custom_42_1

                else -> R.layout.view_widget_memorial_day_custom_22_1
            }, null
        )
        // 初始化UI组件
        viewLogic.updateTexts(view, context, dataConfig)
        // 更新背景
        viewLogic.updateBackground(view, context, dataConfig, widget)
        // 更新文字颜色
        viewLogic.updateTextColor(view, context, dataConfig)
        // 更新背景透明度
        viewLogic.updateBackgroundAlpha(view, context, dataConfig)
        val bitmap = WidgetUtils.captureRoundedView(view, widgetInfo)

        val views = createRemoteViews(
            context, when (widgetInfo.code) {
                // Uses the same code grouping as the inflated view, so the bitmap matches its host
                // layout.
                WidgetType.Memorial_Cute_Rabbit_22.code, WidgetType.Memorial_Love_22.code -> R.layout.layout_widget_custom_remote_temple_22
                WidgetType.Memorial_Cute_Rabbit_42.code, WidgetType.Memorial_Love_42.code,
                WidgetType.Memorial_Birthday_42.code,
                    -> R.layout.layout_widget_custom_remote_temple_42

                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        views.setImageViewBitmap(R.id.bg, bitmap)
        views.setOnClickPendingIntent(R.id.rootView,createPendingIntent(context, widgetId))
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(holder: ChangeListHolder) {
        for (msg in holder.changeList) {
            // Each matching entry triggers its own refresh, so duplicate entries redraw more than
            // once.
            if (msg == StringDecoder.decode("")) {
                refreshWidget()
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, data: RecordEntity, widgetInfo: WidgetEntity) {
        this.context = context
        refreshWidget()
    }
}
