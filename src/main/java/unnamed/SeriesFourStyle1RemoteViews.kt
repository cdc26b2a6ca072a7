/*
 * Widget view for a 2-wide picture layout with height dayUnit. onUpdate loads the cover into
 * imgSet and attaches a click PendingIntent built from getUpdateInterval() and getDefaultWidth(),
 * which are both 2. The class is open so subclasses can reuse it.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/** A picture widget of its series: the widget's cover drawn in full, a tap opens the widget page. */
open class SeriesFourStyle1RemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.widget_img_22)

    /**
     * Nothing is filled in here because this layout gets no text, only the image and click set in
     * onUpdate.
     */
    override fun populateViews() {
    }

    override fun onUpdate() {
        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultHeight(): Int {
        return dayUnit
    }

    override fun getDefaultWidth(): Int {
        return 2
    }

    override fun getUpdateInterval(): Int {
        return 2
    }
}
