/*
 * Describes a home-screen widget built from the widget_img_22 layout, with a default width of 2, a
 * default height of 0 and an update interval of 2. On each update it loads the bean's cover URL
 * into imgSet asynchronously and makes that view clickable.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class CoverImageRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override fun getDefaultHeight(): Int = 0

    override fun getDefaultWidth(): Int = 2

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_img_22)
    }

    override fun onUpdate() {
        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)

        // The click intent is built from the update interval and the default width, so changing
        // either override also changes the intent's arguments.
        val pendingIntent: PendingIntent? = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun populateViews() {
    }
}
