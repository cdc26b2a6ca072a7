/*
 * Drives the edit screen for picture-style widgets such as carousels, frames and holiday photo
 * widgets, all backed by one PictureConfig. The config is parsed from the widget entity on first
 * use, or built from defaults for the widget code. It is edited through the config objects handed
 * out here, and serialized back to JSON for saving. Preview drawing works on the inflated
 * rootView: bindView draws the border first, then the first photo. If there are no photos, a
 * bundled placeholder is shown. Saving also records an analytics event that summarizes the photo
 * groups, border and interval.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BaseEditProvider
import unnamed.BorderHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetEntity

class PictureCarouselEditProvider(
    widget: WidgetEntity
) : BaseEditProvider(widget) {
    /**
     * Built once, on first access. getEditConfigs returns this object's own fields, so edits made
     * through them show up later in getConfigJson and onSave.
     */
    private val config: PictureConfig by lazy {
        widgetEntity.parseConfig(PictureConfig::class.java)
            ?: PictureConfig.forWidgetCode(widgetEntity.code)
    }

    /**
     * The layout is chosen from the entity's type rather than the code argument. Two types get
     * wider layouts, and every other type falls back to the 22_1 layout.
     */
    override fun getLayoutRes(code: String): Int {
        return when (widgetEntity.type) {
            StringDecoder.decode("") -> R.layout.view_widget_picture_carousel_42_1
            StringDecoder.decode("") -> R.layout.view_widget_picture_carousel_44_1
            else -> R.layout.view_widget_picture_carousel_22_1
        }
    }

    override fun getPreviewSizes(): List<Size> {
        // One type previews at a 16:9 ratio, and every other type previews as a square.
        return if (widgetEntity.type == StringDecoder.decode("")) {
            listOf(Size(16, 9))
        } else {
            listOf(Size(1, 1))
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.photos,
            config.pollingInterval,
            config.border
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun updatePhoto(preview: Int) {
        // An out-of-range group index, including any index when there are no groups, returns
        // without touching the view.
        if (preview < 0 || preview >= config.photos.photos.size) return
        // Only the first photo group is shown in the preview
        if (preview != 0) return
        val image = rootView.findViewById<ImageView>(R.id.image)
        if (image != null) {
            // An empty group shows a bundled placeholder picked by widget code. The 22 and 44
            // variants of a design share one image, and unmatched codes get the 22 carousel
            // default.
            if (config.photos.photos[preview].photos.isEmpty()) {
                image.setImageResource(
                    when (widgetEntity.code) {
                        WidgetType.Picture_Carousel_Normal_42.code -> R.mipmap.img_picture_carousel_normal_default_42
                        WidgetType.Picture_Carousel_Normal_44.code -> R.mipmap.img_picture_carousel_normal_default_44
                        WidgetType.Picture_Loving_Couple_22.code, WidgetType.Picture_Loving_Couple_44.code -> R.mipmap.img_widget_picture_loving_couple_default_44
                        WidgetType.Picture_Polaroid_44.code -> R.mipmap.img_widget_picture_polaroid_default_44
                        WidgetType.Picture_Film_44.code -> R.mipmap.img_widget_picture_film_default_44
                        WidgetType.Picture_Simple_Tv_44.code -> R.mipmap.img_widget_picture_simple_tv_default_44
                        WidgetType.Picture_National_Day_44.code -> R.mipmap.img_widget_picture_national_default_44
                        WidgetType.Picture_MidAutumn_Day_44.code -> R.mipmap.img_widget_picture_mid_autumn_default_44
                        WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code -> R.mipmap.img_widget_picture_christmas_cartoon_old_man_default
                        WidgetType.Picture_Christmas_Tassel_22.code, WidgetType.Picture_Christmas_Tassel_44.code -> R.mipmap.img_widget_picture_christmas_tassel_default
                        WidgetType.Picture_Christmas_Cute_22.code, WidgetType.Picture_Christmas_Cute_44.code -> R.mipmap.img_widget_picture_christmas_cute_default
                        WidgetType.Picture_Christmas_Boy_22.code, WidgetType.Picture_Christmas_Boy_44.code -> R.mipmap.img_widget_picture_christmas_boy_default
                        WidgetType.Picture_Christmas_Photos_Frame_22.code, WidgetType.Picture_Christmas_Photos_Frame_44.code -> R.mipmap.img_widget_picture_christmas_photos_frame_default
                        else -> R.mipmap.img_picture_carousel_normal_default_22
                    }
                )
            } else {
                // With photos present, only the first photo of the group is loaded.
                Glide.with(rootView.context)
                    .load(config.photos.photos[preview].photos[0].fileUrl)
                    .into(image)
            }
        }
    }

    /**
     * Shows one chosen photo of group 0. For example, with 3 photos in the group, photo = 3 is
     * rejected by the bounds check below and nothing changes.
     */
    override fun updatePhotoAt(preview: Int, photo: Int) {
        if (preview < 0 || preview >= config.photos.photos.size) return
        if (preview != 0) return
        if (photo < 0
            || photo >= config.photos.photos[preview].photos.size
        ) {
            return
        }
        val image = rootView.findViewById<ImageView>(R.id.image)
        Glide.with(rootView.context)
            .load(config.photos.photos[preview].photos[photo].fileUrl)
            .into(image)
    }

    override fun bindView(context: Context) {
        // The border is applied before the photo, so the frame is in place even when group 0 is
        // empty and the early return in updatePhoto draws nothing.
        refreshBorder()
        updatePhoto(0)
    }

    /**
     * Left empty, so background colour choices do not change this widget's preview.
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {}

    override fun onSave() {
        super.onSave()
        // Each group's maxNum and its current photo count are joined into two strings, one entry
        // per group in order. The tip text is taken from the detail activity only if its weak
        // reference still holds, and is otherwise an empty string.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                config.photos.photos.joinToString(StringDecoder.decode("")) { it.maxNum.toString() },
                config.photos.photos.joinToString(StringDecoder.decode("")) { it.photos.size.toString() },
                config.border.borderBean.recordName,
                config.pollingInterval.interval.toInt(),
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                widgetEntity.code
            )
        )
    }

    override fun refreshBorder() {
        // Draws the configured border by name onto the ivBorder view, so it must run after
        // rootView is inflated.
        BorderHelper.applyBorder(
            view = rootView.findViewById<ImageView>(R.id.ivBorder),
            widgetEntity = widgetEntity,
            borderSrc = config.border.borderBean.borderName
        )
    }
}
