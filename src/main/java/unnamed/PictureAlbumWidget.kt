/*
 * Draws the vertical photo album widget. It inflates a layout off-screen, styles it from a
 * PictureAlbumConfig, captures it as a rounded bitmap into RemoteViews, and pushes the result to
 * AppWidgetManager. The config is parsed from the widget entity, or built from the widget code
 * when parsing yields null.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureVerticalAlbumViewLogic

/**
 * 垂直相册
 */
class PictureAlbumWidget(widgetId: Int, widgetMo: WidgetEntity) : WidgetRenderer(widgetId, widgetMo, false) {
    private val albumViewLogic = PictureVerticalAlbumViewLogic()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, record: RecordEntity, widgetMo: WidgetEntity) {
        val layoutId = R.layout.view_widget_vertical_photo_album_44_1
        // The view is inflated with no parent and never attached; it exists only to be captured
        // into a bitmap at the end.
        val appHeaderView = LayoutInflater.from(context).inflate(layoutId, null)

        var config = widgetMo.parseConfig(PictureAlbumConfig::class.java)
        if (config == null) {
            config = PictureAlbumConfig.forWidgetCode(widgetMo.code)
        }
        albumViewLogic.setTitle(appHeaderView, config)
        albumViewLogic.applyBorder(appHeaderView, widgetInfo, config)
        // updatePhotos runs once per photo with a running index, so three photos give calls with
        // indexes 0, 1 and 2.
        var index = 0
        for (element in config.photos.photos) {
            albumViewLogic.updatePhotos(appHeaderView, config, index)
            index++
        }
        albumViewLogic.updateTextColor(appHeaderView, widgetMo, config.textColor)
        albumViewLogic.updateBackgroundColor(appHeaderView, widgetMo, config.backgroundColor)
        albumViewLogic.setBackgroundResource(appHeaderView, config.alpha)

        // The bitmap fills the bg image, while the clock text keeps living in the RemoteViews
        // layout.
        val widgetView = createRemoteViews(context, R.layout.layout_widget_vertical_photo_album_44_1)
        widgetView.setImageViewBitmap(R.id.bg, WidgetUtils.captureRoundedView(appHeaderView, widgetMo))
        // The clock color is applied only when textColor is not disabled; otherwise the layout's
        // own color stays.
        if (!config.textColor.disable) {
            widgetView.setTextColor(R.id.textClock1, config.textColor.color)
        }
        // Tapping the root opens the intent built for this widgetId.
        widgetView.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, widgetView)
    }
}
