package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig

/**
 * 图片墙 42: three pictures side by side, each turning through its own photos at the polling interval
 * (the default pictures while a slot has none), framed by the chosen border.
 */
class PictureWallAdapter(widgetId: Int, entity: WidgetEntity) : WidgetRenderer(widgetId, entity, false) {

    private val ticker = WidgetTicker(object : WidgetTicker.TickListener {
        override fun onTick() {
            updatePictureView()
        }
    })

    private var pictureIndex = -1
    private var context: Context? = null

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        ticker.reset()
        this.context = context
        pictureIndex = -1
        updatePictureView()
        ticker.start()
    }

    override fun onStop() {
        ticker.stop()
    }

    private fun updatePictureView() {
        val ctx = context ?: return
        val contentView = LayoutInflater.from(ctx).inflate(R.layout.view_widget_picture_wall_1_42_1, null)
        val config = widgetInfo.parseConfig(PictureConfig::class.java)
            ?: PictureConfig.forWidgetCode(widgetInfo.code)
        ticker.setInterval(config.pollingInterval.interval)
        pictureIndex++

        val imageIds = listOf(R.id.image1, R.id.image2, R.id.image3)
        val defaults = listOf(
            R.mipmap.img_widget_picture_wall_simple_default_42_1,
            R.mipmap.img_widget_picture_wall_simple_default_42_2,
            R.mipmap.img_widget_picture_wall_simple_default_42_3
        )
        imageIds.forEachIndexed { i, id ->
            val imageView = contentView.findViewById<ImageView>(id) ?: return@forEachIndexed
            val photoList = config.photos.photos.getOrNull(i)?.photos ?: emptyList()
            if (photoList.isEmpty()) {
                imageView.setImageResource(defaults[i])
            } else {
                try {
                    WidgetUtils.loadImageInto(photoList[pictureIndex % photoList.size].fileUrl, imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        BorderHelper.applyBorder(contentView.findViewById(R.id.ivBorder), widgetInfo, config.border.borderBean.borderName)

        val views = createRemoteViews(ctx, R.layout.layout_widget_custom_remote_temple_42)
        val sizes = WidgetUtils.getWidgetSizeFor(ctx, widgetInfo)
        views.setImageViewBitmap(R.id.bg, WidgetUtils.captureRoundedViewSized(contentView, sizes[0], sizes[1]))
        views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(ctx, widgetId))
        AppWidgetManager.getInstance(ctx).updateAppWidget(widgetId, views)
    }
}
