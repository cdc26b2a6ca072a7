/*
 * Builds a widget that shows the current day and a cover picture. createRemoteViews picks the
 * layout, populateViews writes the day text from CalendarInfo, and onUpdate applies the bean's
 * text color to three text views, loads the cover into imgSet and binds a click on that image.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 显示日期和封面图的小部件视图
 */
class CodeWidgetViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun populateViews() {
        CalendarInfo.apply {
            // CalendarInfo is refreshed before getDayText is read, so the day shown matches the
            // time of this call rather than older state.
            refresh()
            remoteViews.setTextViewText(R.id.day, getDayText())
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_226)
    }

    override fun onUpdate() {
        setTextColorSafely(R.id.tv1, widgetBean.textColor)
        setTextColorSafely(R.id.tv2, widgetBean.textColor)
        setTextColorSafely(R.id.day, widgetBean.textColor)

        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)

        // The click intent is built from this widget's own update interval and default width, here
        // 2 and 2.
        val intent = createPendingIntent(getUpdateInterval(), getDefaultWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getDefaultWidth() = 2
    override fun getDefaultHeight(): Int = dayUnit
    override fun getUpdateInterval() = 2
}
