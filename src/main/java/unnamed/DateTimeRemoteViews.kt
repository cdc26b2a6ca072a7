/*
 * Fills a 4-wide date-and-time widget from the shared CalendarInfo object after refreshing it. It
 * sets the year, a month.day text and an hour:minute:second text. It then colors the seven weekday
 * labels and highlights the current day. The base class supplies remoteViews, the click intent and
 * the size units used here.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DateTimeRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun populateViews() {
        val calendarInfo = CalendarInfo
        calendarInfo.refresh()

        remoteViews.setTextViewText(R.id.years, calendarInfo.getYear())
        // Month and day share one view, e.g. month 3 and day 7 give "3.7" if the getters return
        // unpadded numbers.
        remoteViews.setTextViewText(R.id.month, "${calendarInfo.getMonth()}.${calendarInfo.getDay()}")
        // Likewise joined with colons, e.g. 9, 5 and 30 give "9:5:30" if the getters return
        // unpadded numbers.
        remoteViews.setTextViewText(R.id.hms, "${calendarInfo.getHour()}:${calendarInfo.getMinute()}:${calendarInfo.getSecond()}")

        setWeekdayColors()
    }

    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.layout_widget_katongdae_42_1)

    override fun getDefaultHeight(): Int {
        return minuteUnit
    }

    /**
     * createPendingIntent receives the interval of 2 and the width of 4 returned by the overrides
     * below.
     */
    override fun onUpdate() {
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultWidth(): Int {
        return 4
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    /**
     * Every label first gets its base color and then the current day's label is overwritten, so
     * exactly one label is highlighted for weekdays 1 to 7 and none for any other value.
     */
    private fun setWeekdayColors() {
        remoteViews.apply {
            setTextColor(R.id.monday, Color.parseColor(StringDecoder.decode("")))
            setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.decode("")))
            setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.decode("")))
            setTextColor(R.id.thursday, Color.parseColor(StringDecoder.decode("")))
            setTextColor(R.id.friday, Color.parseColor(StringDecoder.decode("")))
            setTextColor(R.id.saturday, Color.parseColor(StringDecoder.decode(""))) // 默认颜色
            setTextColor(R.id.sunday, Color.parseColor(StringDecoder.decode(""))) // 默认颜色

            // 设置当前天的颜色
            when (CalendarInfo.getWeekDay()) {
                1 -> setTextColor(R.id.sunday, Color.parseColor(StringDecoder.decode("")))
                2 -> setTextColor(R.id.monday, Color.parseColor(StringDecoder.decode("")))
                3 -> setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.decode("")))
                4 -> setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.decode("")))
                5 -> setTextColor(R.id.thursday, Color.parseColor(StringDecoder.decode("")))
                6 -> setTextColor(R.id.friday, Color.parseColor(StringDecoder.decode("")))
                7 -> setTextColor(R.id.saturday, Color.parseColor(StringDecoder.decode("")))
            }
        }
    }
}
