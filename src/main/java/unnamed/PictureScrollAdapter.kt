package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic

/** 图片 滚动 42: the album's first two pictures and its border on the widget, a tap opens the widget's detail page. */
class PictureScrollAdapter(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo, false) {

    private val viewLogic = PictureScrollViewLogic()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        val albumConfig = widgetInfo.parseConfig(PictureAlbumConfig::class.java)
            ?: PictureAlbumConfig.forWidgetCode(widgetInfo.code)
        val views = createRemoteViews(context, R.layout.layout_widget_picture_scroll_42_1)
        viewLogic.updateRemoteImage(views, context, albumConfig, 0)
        viewLogic.updateRemoteImage(views, context, albumConfig, 1)
        viewLogic.updateRemoteBorder(views, context, widgetInfo, albumConfig)
        views.setOnClickPendingIntent(R.id.bg, createPendingIntent(context, widgetId))
        pushViews(context, views)
    }
}
