/*
 * Serves as the fallback widget views. The layout is picked from the bean's row and column counts,
 * and onUpdate attaches a click intent to the imgSet view. Because getUpdateInterval returns
 * rowNum and getDefaultWidth returns colNum, createRemoteViews and onUpdate pass that same pair to
 * getLayoutId and to createPendingIntent.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DefaultRemoteViews(context: Context, widgetBean: WidgetBean = WidgetBean()) :
    BaseRemoteViews(context, widgetBean) {

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, getLayoutId(getUpdateInterval(), getDefaultWidth()))
    }

    override fun getUpdateInterval(): Int {
        return widgetBean.rowNum
    }

    override fun getDefaultWidth(): Int {
        return widgetBean.colNum
    }

    override fun getDefaultHeight(): Int {
        // Height is fixed at zero; the layout choice uses only the row and column counts.
        return 0
    }

    override fun populateViews() {
    }

    override fun onUpdate() {
        val mPendingIntent: PendingIntent =
            createPendingIntent(getUpdateInterval(), getDefaultWidth())

        remoteViews.setOnClickPendingIntent(R.id.imgSet, mPendingIntent)
    }

    /**
     * Pairs not listed keep the 2x2 default: rows 2 and columns 4 give widget_default_42, while
     * rows 3 and columns 3 give widget_default_22.
     */
    private fun getLayoutId(rowNum: Int, colNum: Int): Int {
        var layoutId = R.layout.widget_default_22
        if (rowNum == 1 && colNum == 2) {
            layoutId = R.layout.widget_default_21
        } else if (rowNum == 2 && colNum == 2) {
            layoutId = R.layout.widget_default_22
        } else if (rowNum == 2 && colNum == 4) {
            layoutId = R.layout.widget_default_42
        } else if (rowNum == 4 && colNum == 4) {
            layoutId = R.layout.widget_default_4_4
        }
        return layoutId
    }
}
