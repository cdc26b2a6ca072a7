/*
 * Two-column widget that writes CalendarInfo's day text over a cover image. populateViews
 * refreshes the calendar and sets the day; onUpdate colors the day view and two other text views
 * with the bean's text color, loads the cover asynchronously and makes the image clickable.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DayCoverWidget(
    context: Context, 
    widgetBean: WidgetBean
) : BaseRemoteViews(context, widgetBean) {

    override fun getUpdateInterval(): Int = 2

    override fun populateViews() {
        CalendarInfo.run {
            refresh()
            remoteViews.setTextViewText(R.id.day, getDayText())
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_2211)
    }

    override fun getDefaultHeight(): Int {
        return dayUnit
    }

    override fun getDefaultWidth(): Int {
        return 2
    }


    override fun onUpdate() {

        setTextColorSafely(R.id.day, widgetBean.textColor)
        setTextColorSafely(R.id.tv1, widgetBean.textColor)
        setTextColorSafely(R.id.tv2, widgetBean.textColor)

        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)
        // The intent takes interval 2 and width 2 from this class and is attached to the same
        // image view the cover loads into, so tapping the cover fires it.
        createPendingIntent(getUpdateInterval(), getDefaultWidth()).apply {
            remoteViews.setOnClickPendingIntent(R.id.imgSet, this)
        }
    }
}
