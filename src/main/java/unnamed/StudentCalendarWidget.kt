/*
 * Draws a student calendar widget in its _22 or _42 layout. onUpdate inflates the offscreen view
 * that matches the widget code, lets the logic collect its text views, stores the view and then
 * draws. Event messages redraw using that stored view. updateWidget reads the saved config or a
 * default one, and applies background, day text and text colors to the offscreen view. It then
 * renders the view to a bitmap sized for the widget and sends it with clock colors and a root
 * click intent through AppWidgetManager.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarStudentViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//学生日历小部件
class StudentCalendarWidget(widgetId: Int, widgetEntity: WidgetEntity) : WidgetRenderer(widgetId, widgetEntity) {
    private val logic = CalendarStudentViewLogic()
    private var rootView : View? = null

    //获取文字颜色，禁用时为黑色
    private fun createStateList(selColor: ColorBean): Int {

        val color = if (selColor.disable) {
            Color.BLACK
        } else {
            selColor.color
        }
        return color
    }

    private fun updateWidget() {
        // Returns without drawing until onUpdate has stored an inflated view. The context comes
        // from that view.
        val rootView = this.rootView ?: return
        val context = rootView.context
        //拿到这个小部件的配置
        val widgetEntity = widgetInfo
        var config = widgetEntity.parseConfig(StudentCalendarConfig::class.java)
        // When no config can be parsed, the defaults are used, so config is non-null from here on.
        if (config == null) { // 取出来的为空，设置默认配置
            config = StudentCalendarConfig.createDefault()

        }
        //设置小部件的相关view
        val layoutId = if (widgetEntity.code == null || widgetEntity.code == WidgetType.Calender_Student_22.code) {
            R.layout.layout_widget_student_calendar_22
        } else if (widgetEntity.code == WidgetType.Calender_Student_42.code) {
            R.layout.layout_widget_student_calendar_42
        } else {
            R.layout.layout_widget_student_calendar_22
        }
        val remoteViews = createRemoteViews(context, layoutId)
        logic.setBackground(context, rootView, config!!, widgetEntity)

        logic.bindDayText(rootView, widgetEntity)
        logic.updateTextColor(rootView, config.textColor, (StudentCalendarConfig.createDefault()).textColor)

        // The bitmap is rendered at the size computed for this widget entity, with width at index
        // 0 and height at index 1.
        val widgetSize =  WidgetUtils.getWidgetSizeFor(context, widgetEntity)
        val bitmap = WidgetUtils.renderViewToBitmap(rootView, widgetSize[0], widgetSize[1])
        val textColorStateList = createStateList(config.textColor)

        // The clock ids are colored through RemoteViews directly, separately from the bitmap.
        remoteViews.setTextColor(R.id.textClock1, textColorStateList)
        remoteViews.setTextColor(R.id.textClock2, textColorStateList)
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        //给根布局设置跳转点击
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))

        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(name : ChangeListHolder){

        // Redraws only when the change list contains this one decoded key.
        if (name.changeList.contains(StringDecoder.decode(""))) {
            updateWidget()
        }

    }

    @Override
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, record: RecordEntity, widgetEntity: WidgetEntity) {
        // Starts from the _22 view, so a code other than the two handled ones still inflates a
        // layout. The code is read from widgetInfo, not from the widgetEntity parameter.
        var layoutId = R.layout.view_widget_student_calendar_22
        when (widgetInfo.code) {
            WidgetType.Calender_Student_22.code -> {
                layoutId = R.layout.view_widget_student_calendar_22
            }
            WidgetType.Calender_Student_42.code -> {
                layoutId = R.layout.view_widget_student_calendar_42
            }
        }
        // Each onUpdate inflates a new view that replaces the stored one. collectTextViews runs on
        // it before it is stored and drawn.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        logic.collectTextViews(view)
        rootView = view
        updateWidget()
    }

}
