package unnamed

import android.content.Context

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/** A picture widget of its series: the widget's cover drawn in full, a tap opens the widget page. */
class SeriesFourStyle2RemoteViews(context: Context, widgetBean: WidgetBean) : SeriesFourStyle1RemoteViews(context, widgetBean)
