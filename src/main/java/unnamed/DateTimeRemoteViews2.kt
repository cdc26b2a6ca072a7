/*
 * Fills a date-time widget: populateViews writes date, time and weekday text from CalendarInfo,
 * and onUpdate applies the text color, loads the cover image and wires a click intent onto that
 * image.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DateTimeRemoteViews2(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {
    override fun populateViews() {
        val calendar = CalendarInfo
        // Refreshed before reading, so all three fields come from one moment.
        calendar.refresh()
        remoteViews.setTextViewText(R.id.ymd, "${calendar.year}.${calendar.month}.${calendar.day}")
        remoteViews.setTextViewText(R.id.hms, "${calendar.hour}:${calendar.minute}")
        remoteViews.setTextViewText(R.id.week, calendar.weekdayName)
    }

    override
    fun getDefaultWidth() = 4

    override
    fun getDefaultHeight() = 5

    override
    /**
     * Returns 2; onUpdate also passes this value to createPendingIntent.
     */
    fun getUpdateInterval() = 2

    override
    fun createRemoteViews(): RemoteViews = RemoteViews(
        context.packageName, R.layout.layout_widget_katongtiankongren_42_1
    )

    override
    fun onUpdate() {
        // 设置初始文字颜色
        setTextColorSafely(R.id.ymd, widgetBean.textColor)
        setTextColorSafely(R.id.hms, widgetBean.textColor)
        setTextColorSafely(R.id.week, widgetBean.textColor)

        // 加载封面图片
        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)

        // 点击图片时触发的 PendingIntent
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }
}
