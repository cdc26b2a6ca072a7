package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class CoverImageRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override val defaultHeight: Int
        get() = 0
    override val defaultWidth: Int
        get() = 2

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_img_22)
    }

    override fun onUpdate() {
        setCoverImage(widgetBean.coverUrl, R.id.imgSet)

        val pendingIntent: PendingIntent? = createPendingIntent(getUpdateInterval(), defaultWidth)
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun populateViews() {
    }
}
