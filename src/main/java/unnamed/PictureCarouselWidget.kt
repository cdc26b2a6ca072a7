/*
 * Runs a photo slideshow widget. Each redraw inflates a size-specific layout, puts the next photo
 * from the widget's config into it (or a default picture), adds a border, captures the result as a
 * rounded bitmap and pushes it through RemoteViews. onUpdate restarts the cycle from the first
 * photo and starts a WidgetTicker whose ticks call the same redraw. Each redraw also sets the
 * ticker interval from the current config, so interval changes take effect on the next draw.
 * pictureIndex and the stored context are the state shared between onUpdate and the ticks.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig

/**
 * 图片轮播小部件控制器
 */
class PictureCarouselWidget(
    widgetId: Int,
    entity: WidgetEntity
) : WidgetRenderer(widgetId, entity, false) {

    /**
     * Each tick redraws with the next photo using the context stored by onUpdate; before that,
     * ticks do nothing.
     */
    private var ticker = WidgetTicker(object : WidgetTicker.TickListener {
        override fun onTick() {
            updatePictureView()
        }
    })

    /**
     * Index of the photo last shown; -1 means none yet, so the next redraw advances it to 0.
     */
    private var pictureIndex = -1
    private var context: Context? = null

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        dn: RecordEntity,
        en: WidgetEntity
    ) {
        // The ticker is reset first and only started after the first redraw, so the photo at index
        // 0 appears at once and ticks continue from there.
        ticker.reset()
        this.context = context
        pictureIndex = -1
        updatePictureView()
        ticker.start()
    }

    private fun updatePictureView() {
        val ctx = context ?: return
        val inflater = LayoutInflater.from(ctx)

        // 加载对应布局
        val contentView = inflater.inflate(
            when (widgetInfo.type) {
                StringDecoder.decode("") -> R.layout.view_widget_picture_carousel_42_1
                StringDecoder.decode("") -> R.layout.view_widget_picture_carousel_44_1
                else -> R.layout.view_widget_picture_carousel_22_1
            }, null
        )

        // Parse config
        val config = widgetInfo.parseConfig(PictureConfig::class.java)
            ?: PictureConfig.forWidgetCode(widgetInfo.code)

        // Set interval
        ticker.setInterval(config.pollingInterval.interval)

        // Get photos
        val photos = config.photos.photos
        // Only the first album's photos are used; with no albums the list is empty and the
        // default-picture branch runs.
        val photoList = if (photos.isNotEmpty()) photos[0].photos else emptyList()

        // Update image
        if (photoList.isNotEmpty()) {
            try {
                // Advances with wrap-around: with three photos the index runs -1, 0, 1, 2, 0. The
                // test uses the current list size, so if the list shrank the index restarts at 0.
                pictureIndex = if (pictureIndex + 1 >= photoList.size) {
                    0
                } else {
                    pictureIndex + 1
                }
                val imageView = contentView.findViewById<ImageView>(dev.utils.R.id.image)
                WidgetUtils.loadImageInto(photoList[pictureIndex].fileUrl, imageView)
            } catch (e: Exception) {
                // A failing load is only logged; pictureIndex has already advanced, so the next
                // tick moves on to the following photo.
                e.printStackTrace()
            }
        } else {
            // Show default image
            val imageView = contentView.findViewById<ImageView>(dev.utils.R.id.image)
            // With no photos, a built-in picture is chosen by widget code, and both sizes of a
            // paired style share one image. Codes not listed get R.mipmap.wg04pf.
            imageView?.let {
                it.setImageResource(
                    when (widgetInfo.code) {
                        WidgetType.Picture_Carousel_Normal_42.code -> R.mipmap.wg0404
                        WidgetType.Picture_Carousel_Normal_44.code -> R.mipmap.wg048z
                        WidgetType.Picture_Loving_Couple_22.code,
                        WidgetType.Picture_Loving_Couple_44.code -> R.mipmap.wgdkfr

                        WidgetType.Picture_Polaroid_44.code -> R.mipmap.wgdkgg
                        WidgetType.Picture_Film_44.code -> R.mipmap.wgdkbh
                        WidgetType.Picture_Simple_Tv_44.code -> R.mipmap.wgn78z
                        WidgetType.Picture_National_Day_44.code -> R.mipmap.wgdkuu
                        WidgetType.Picture_MidAutumn_Day_44.code -> R.mipmap.wgdkrj
                        WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code,
                        WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code -> R.mipmap.wgdkea

                        WidgetType.Picture_Christmas_Tassel_22.code,
                        WidgetType.Picture_Christmas_Tassel_44.code -> R.mipmap.wgdkn7

                        WidgetType.Picture_Christmas_Cute_22.code,
                        WidgetType.Picture_Christmas_Cute_44.code -> R.mipmap.wgdk4i

                        WidgetType.Picture_Christmas_Boy_22.code,
                        WidgetType.Picture_Christmas_Boy_44.code -> R.mipmap.wgdk8z

                        WidgetType.Picture_Christmas_Photos_Frame_22.code,
                        WidgetType.Picture_Christmas_Photos_Frame_44.code -> R.mipmap.wgdk6i

                        else -> R.mipmap.wg04pf
                    }
                )
            }
        }

        // Apply border
        val ivBorder = contentView.findViewById<ImageView>(R.id.ivBorder)
        // The border name comes from the parsed config, or from the per-code default used when
        // parsing returned null.
        BorderHelper.applyBorder(ivBorder, widgetInfo, config.border.borderBean.borderName)

        // Create widget remote view
        val views = createRemoteViews(
            ctx,
            when (widgetInfo.type) {
                // The remote layout follows the same two-way type test as the content layout above
                // and falls back to the 22 template.
                StringDecoder.decode("") -> R.layout.layout_widget_custom_remote_temple_42
                StringDecoder.decode("") -> R.layout.layout_widget_custom_remote_temple_44
                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        val sizes = WidgetUtils.getWidgetSizeFor(ctx, widgetInfo)
        // The view is captured at the widget size from getWidgetSizeFor, with its first and second
        // entries passed as the two dimensions.
        val bitmap = WidgetUtils.captureRoundedViewSized(contentView, sizes[0], sizes[1])

        views.setImageViewBitmap(R.id.bg, bitmap)
        // The root click intent is rebuilt on every redraw, keyed by widgetId.
        views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(ctx, widgetId))

        AppWidgetManager.getInstance(ctx).updateAppWidget(widgetId, views)
    }
}
