/*
 * Builds a date-and-time widget whose default width is 4. populateViews refreshes CalendarInfo and
 * writes year, month and day, time and weekday into four text views. onUpdate only binds the click
 * on imgSet, and createRemoteViews supplies the layout holding these view ids.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 时间日期小部件视图
 */
class DateTimeWidgetViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun populateViews() {
        CalendarInfo.apply {
            refresh()
            remoteViews.setTextViewText(R.id.years, year())
            // Month and day share one view joined by a dot; with month() as 3 and day() as 7 it
            // reads 3.7.
            remoteViews.setTextViewText(R.id.month, "${month()}.${day()}")
            // Hour, minute and second are joined with colons exactly as CalendarInfo returns them;
            // no padding is added here.
            remoteViews.setTextViewText(R.id.hms, "${hour()}:${minute()}:${getSecond()}")
            remoteViews.setTextViewText(R.id.week, week())
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katongtiantianquan_42_1)
    }

    override fun onUpdate() {
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultWidth() = 4
    override fun getDefaultHeight(): Int = minuteUnit
    override fun getUpdateInterval() = 2
}
