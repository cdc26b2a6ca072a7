/*
 * Edits a picture-wall widget whose PictureConfig is parsed from the widget entity, or built as a
 * default from the widget code. Preview image views are found by resource identifiers built from
 * the slot index plus one. bindView first applies the border, then fills each slot through
 * updatePhoto, which loads the slot's first chosen photo with Glide or shows a bundled placeholder
 * when the slot is empty. updatePhotoAt loads a given photo of a given slot into the same view. No
 * background color option is offered, and onSave reports photo counts, border style, polling
 * interval and widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BaseEditProvider
import unnamed.BorderHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetEntity

/**
 * 桌面小部件-图片墙的编辑提供者类
 * 属于entity的下一级逻辑，专有
 */
class PictureWallEditProvider(en: WidgetEntity) : BaseEditProvider(en) {
    private val config: PictureConfig
        get() = configLazy.value
    private val configLazy = lazy {
        widgetEntity.parseConfig(PictureConfig::class.java)
            ?: PictureConfig.forWidgetCode(widgetEntity.code)
    }


    override fun updatePhoto(i: Int) {
        // Indices outside the slot list are ignored without any change to the view.
        if (i in 0 until config.photos.photos.size
        ) {
            // The identifier is built from i + 1, so slot 0 maps to the name ending in 1; when no
            // view matches the id, the null-safe let below skips the slot.
            val id =
                rootView.context.resources.getIdentifier(
                    StringDecoder.emptyString("") + (i + 1), StringDecoder.emptyString(""), rootView.context.packageName
                )
            val ivPhoto = rootView.findViewById<ImageView>(id)
            ivPhoto?.let {
                if (config.photos.photos[i].photos.isEmpty()) {
                    // Placeholders follow the slot index: slot 0 shows the _1 image, slot 1 shows
                    // _2, slot 2 shows _3, and getOrElse gives any higher index the _3 image.
                    val fakeImgPaths = listOf(
                        R.mipmap.img_widget_picture_wall_simple_default_42_1,
                        R.mipmap.img_widget_picture_wall_simple_default_42_2,
                        R.mipmap.img_widget_picture_wall_simple_default_42_3,
                    )
                    it.setImageResource(fakeImgPaths.getOrElse(i) {
                        R.mipmap.img_widget_picture_wall_simple_default_42_3
                    })
                } else {
                    // Only the first chosen photo of the slot is shown here.
                    Glide.with(rootView.context)
                        .load(config.photos.photos[i].photos[0].fileUrl)
                        .into(it)
                }
            }
        }
    }

    override fun getConfigJson(): String {
        val configJson = GsonUtils.toJson(config)
        return configJson
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.photos,
            config.pollingInterval,
            config.border
        )
    }

    override fun updatePhotoAt(i: Int, photoIndex: Int) {
        // Both indices must be in range, for example a slot with 2 photos accepts photoIndex 0 or
        // 1 and anything else leaves the view unchanged.
        if (i in 0 until config.photos.photos.size && photoIndex in 0 until config.photos.photos[i].photos.size) {
            val id =
                rootView.context.resources.getIdentifier(
                    StringDecoder.emptyString("") + (i + 1), StringDecoder.emptyString(""), rootView.context.packageName
                )
            val ivPhoto = rootView.findViewById<ImageView>(id)
            ivPhoto?.let {
                Glide.with(rootView.context)
                    .load(config.photos.photos[i].photos[photoIndex].fileUrl)
                    .into(it)
            }
        }
    }

    override fun bindView(context: Context) {
        // The border is drawn before the slots, and no background color or alpha step is run for
        // this widget.
        refreshBorder()
        config.photos.photos.forEachIndexed { index, multiPhotoListBean ->
            updatePhoto(index)
        }
    }


    override fun getPreviewSizes(): List<Size> {
        // Three 3:4 preview sizes.
        return listOf(Size(3, 4), Size(3, 4), Size(3, 4))
    }

    override fun onSave() {
        super.onSave()
        val picCount =
            config.photos.photos.joinToString(separator = StringDecoder.emptyString("")) {
                it.maxNum.toString()
            }

        val picSelectCount =
            config.photos.photos.joinToString(separator = StringDecoder.emptyString("")) {
                it.photos.size.toString()
            }

        // The interval is converted with toInt when it is passed into the event below.
        val pollingInterval = config.pollingInterval.interval

        val frameStyle = config.border.borderBean.recordName

        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                picCount,
                picSelectCount,
                frameStyle,
                pollingInterval.toInt(),
                widgetEntity.code
            )
        )

    }

    override fun refreshBorder() {
        // The border image is set on the ivBorder view from the configured border name.
        BorderHelper.applyBorder(
            rootView.findViewById(R.id.ivBorder),
            widgetEntity,
            config.border.borderBean.borderName
        )
    }

    override fun getLayoutRes(applyTag: String): Int {
        // The same layout is returned whatever applyTag is.
        return R.layout.view_widget_picture_wall_1_42_1
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // The picture wall offers no background color option
    }
}
