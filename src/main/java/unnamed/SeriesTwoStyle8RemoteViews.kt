package unnamed

import android.content.Context

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/** A clock widget of the second series: time, weekday and date on the widget's cover, a tap opens the widget page. */
class SeriesTwoStyle8RemoteViews(context: Context, widgetBean: WidgetBean) : SeriesTwoStyle5RemoteViews(context, widgetBean)
