/*
 * Widget view for a 2-wide date layout with height dayUnit. populateViews takes the day text from
 * CalendarInfo once refresh() has run. onUpdate colours day, label_1 and label_2 with the widget's
 * text colour, loads the cover into imgSet and attaches a click PendingIntent there.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/** A date widget of the first series: today's day on the widget's cover, a tap opens the widget page. */
class SeriesOneStyle8RemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun populateViews() {
        val calendarInfo = CalendarInfo
        calendarInfo.refresh()
        remoteViews.setTextViewText(R.id.day, calendarInfo.getDayText())
    }

    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.layout_rv_code_228)

    override fun getDefaultHeight(): Int {
        return dayUnit
    }

    override fun onUpdate() {
        setTextColorSafely(R.id.day, widgetBean.textColor)
        // label_1 and label_2 are only coloured, because this class sets no text on them.
        setTextColorSafely(R.id.label_1, widgetBean.textColor)
        setTextColorSafely(R.id.label_2, widgetBean.textColor)

        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)
        // This is called with 2 and 2, the values of the two overrides below.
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
