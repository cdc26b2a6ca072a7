/*
 * Widget view for a 4-wide clock layout with height secondUnit. populateViews refreshes
 * CalendarInfo, then writes the time into hms, the weekday into week and the date into ymd.
 * onUpdate colours those three views with the widget's text colour, loads the cover into imgSet
 * and attaches a click PendingIntent built from interval 2 and width 4.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/** A clock widget of the second series: time, weekday and date on the widget's cover, a tap opens the widget page. */
open class SeriesTwoStyle5RemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun populateViews() {
        val calendarInfo = CalendarInfo
        calendarInfo.refresh()
        // Hour, minute and second are joined with colons exactly as the getters return them, so
        // any zero padding comes from the getters.
        remoteViews.setTextViewText(R.id.hms, "${calendarInfo.getHour()}:${calendarInfo.getMinute()}:${calendarInfo.getSecond()}")
        remoteViews.setTextViewText(R.id.week, calendarInfo.week())
        // The date reads year.month.day, with dots between the parts.
        remoteViews.setTextViewText(R.id.ymd, "${calendarInfo.getYear()}.${calendarInfo.getMonth()}.${calendarInfo.getDay()}")
    }

    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.layout_rv_code_429)

    override fun getDefaultHeight(): Int {
        return secondUnit
    }

    override fun onUpdate() {
        setTextColorSafely(R.id.hms, widgetBean.textColor)
        setTextColorSafely(R.id.week, widgetBean.textColor)
        setTextColorSafely(R.id.ymd, widgetBean.textColor)

        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultWidth(): Int {
        return 4
    }

    override fun getUpdateInterval(): Int {
        return 2
    }
}
