/*
 * Renders a worker-calendar home-screen widget in two sizes. It inflates an ordinary layout off
 * screen and lets CalendarWorkerViewLogic fill in the day views and text colors. The result is
 * drawn into a bitmap and pushed through RemoteViews to AppWidgetManager. The widget code picks
 * the path: the 4x2 code gets the workday layout, and every other code gets the week layout. Each
 * render stores the inflated view in widgetView, and a main-thread EventBus message reuses that
 * view's context to redraw, so a render must happen before the message can do anything.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 22and42
 */

class CalendarWorkerRemoteViews(
    widgetId: Int,
    widgetEntity: WidgetEntity
) : WidgetRenderer(
    widgetId,
    widgetEntity
) {
    /**
     * Set only by the two update methods; while it is null, onDeviceStatusChangeMsg returns
     * without redrawing.
     */
    private var widgetView: View? = null

    private val viewLogic = CalendarWorkerViewLogic()

    /**
     * Redraws only when the change list holds the key returned by StringDecoder.decode; the size
     * branch matches onUpdate but reads the inherited widgetInfo instead of an argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: ChangeListHolder) {

        // 设备状态通知
        if (msg.changeList.contains(StringDecoder.decode(""))) {
            val context = widgetView?.context ?: return
            val widgetManager = AppWidgetManager.getInstance(context)
            if (widgetInfo.code == WidgetType.Calendar_Worker_42.code) {
                updateCalendarWidget42(context, widgetManager, widgetInfo)
            } else {
                updateCalendarWidget22(context, widgetManager, widgetInfo)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        recordEntity: RecordEntity,
        widgetEntity: WidgetEntity
    ) {
        // Any code other than Calendar_Worker_42 falls through to the 2x2 renderer.
        if (widgetEntity.code == WidgetType.Calendar_Worker_42.code) {
            updateCalendarWidget42(context, manager, widgetEntity)
        } else {
            updateCalendarWidget22(context, manager, widgetEntity)
        }
    }

    private fun updateCalendarWidget42(
        context: Context,
        manager: AppWidgetManager,
        widgetEntity: WidgetEntity
    ) {

        // Inflated with no parent, so this view exists only to be drawn into a bitmap.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_worker_calendar_42, null)

        // Runs on each freshly inflated view before the layout and color calls below.
        viewLogic.collectDayViews(view)

        // Falls back to defaults when the stored config can't be parsed; the default text color is
        // also passed alongside the configured one.
        val config = widgetInfo.parseConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()

        viewLogic.updateWorkdayLayout(context, view)
        viewLogic.updateTextColor(
            view,
            widgetInfo, config.textColor, WorkerCalendarConfig.createDefault().textColor
        )

        // Kept so a later status message can find a context to redraw with.
        widgetView = view

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_worker_calendar_42)

        // size[0] and size[1] become the bitmap width and height.
        val size = WidgetUtils.getWidgetSizeFor(context, widgetEntity)
        remoteViews.setImageViewBitmap(
            R.id.ivBg,
            WidgetUtils.renderViewToBitmap(view, size[0], size[1])
        )

        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            createPendingIntent(context, widgetId)
        )

        manager.updateAppWidget(widgetId, remoteViews)
    }

    private fun updateCalendarWidget22(
        context: Context,
        manager: AppWidgetManager,
        widgetEntity: WidgetEntity
    ) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_worker_calendar_22, null)

        viewLogic.collectDayViews(view)

        val config =
            widgetInfo.parseConfig(WorkerCalendarConfig::class.java)
                ?: WorkerCalendarConfig.createDefault()

        viewLogic.updateWeekLayout(context, view)
        viewLogic.updateTextColor(
            view,
            widgetInfo,
            config.textColor,
            WorkerCalendarConfig.createDefault().textColor
        )

        widgetView = view

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_worker_calendar_22)

        val size = WidgetUtils.getWidgetSizeFor(context, widgetEntity)
        val bitmap = WidgetUtils.renderViewToBitmap(view, size[0], size[1])

        // The two clock views are colored on the RemoteViews directly instead of through the
        // bitmap.
        val color = resolveColor(config.textColor)
        remoteViews.setTextColor(R.id.textClock1, color)
        remoteViews.setTextColor(R.id.textClock2, color)
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            createPendingIntent(context, widgetId)
        )
        manager.updateAppWidget(widgetId, remoteViews)
    }

    /**
     * A disabled bean maps to black whatever its stored color, e.g. disable=true with a red color
     * still yields Color.BLACK.
     */
    private fun resolveColor(bean: ColorBean): Int {
        return if (bean.disable) Color.BLACK else bean.color
    }
}
