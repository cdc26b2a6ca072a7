/*
 * Fills a 2-wide, dayUnit-high calendar widget through BaseRemoteViews's hooks. populateViews
 * refreshes CalendarInfo, then writes six text views: the day, year.month, weekday,
 * MyAppWidgetHelper's date text, the days left in the year and the week of the year. onUpdate
 * tints those same six views with the bean's text color, loads the cover into R.id.imgSet and
 * makes that image open the pending intent.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import java.util.Calendar

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/** A standalone calendar widget: today's day and date on the widget's cover, a tap opens the widget page. */
class StandaloneStyleOneRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun populateViews() {
        val calendarInfo = CalendarInfo
        // Refreshed first, so the day, year, month and week read below all come from this one
        // refresh.
        calendarInfo.refresh()
        remoteViews.setTextViewText(R.id.day, calendarInfo.getDayText())
        // Year and month are joined by a dot, each as CalendarInfo returns it; no padding is added
        // here.
        remoteViews.setTextViewText(R.id.ym, "${calendarInfo.getYear()}.${calendarInfo.getMonth()}")
        remoteViews.setTextViewText(R.id.week, calendarInfo.week())
        remoteViews.setTextViewText(R.id.lunarCalendarMD, MyAppWidgetHelper.getDateText())
        remoteViews.setTextViewText(R.id.someDay, MyAppWidgetHelper.getRemainingDaysOfYear().toString())
        // Calendar.getInstance uses the default locale, so the week number follows that locale's
        // first-day-of-week and minimal-days rules.
        remoteViews.setTextViewText(R.id.someWeek, Calendar.getInstance().get(Calendar.WEEK_OF_YEAR).toString())
    }

    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.layout_widget_jianyue_22_1)

    override fun getDefaultHeight(): Int {
        return dayUnit
    }

    override fun onUpdate() {
        setTextColorSafely(R.id.day, widgetBean.textColor)
        setTextColorSafely(R.id.ym, widgetBean.textColor)
        setTextColorSafely(R.id.week, widgetBean.textColor)
        setTextColorSafely(R.id.lunarCalendarMD, widgetBean.textColor)
        setTextColorSafely(R.id.someDay, widgetBean.textColor)
        setTextColorSafely(R.id.someWeek, widgetBean.textColor)

        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)
        // Built from interval 2 and width 2, this class's own answers.
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultWidth(): Int {
        return 2
    }

    override fun getUpdateInterval(): Int {
        return 2
    }
}
