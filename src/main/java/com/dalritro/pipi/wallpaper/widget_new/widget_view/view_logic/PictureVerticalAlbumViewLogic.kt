/*
 * Binds a vertical photo album widget view: its border, text color, title, background image and
 * alpha, and up to four photo slots. Each method looks up its own child views by id on the root
 * view it is given and keeps no state, so the calls can come in any order. Defaults come from a
 * PictureAlbumConfig, which is either passed in or looked up from the entity's code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.BackgroundColorApplier
import unnamed.BorderHelper
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

/**
 * 图片垂直相册
 */

class PictureVerticalAlbumViewLogic {
    fun applyBorder(view: View, en: WidgetEntity, config: PictureAlbumConfig){
        val cardView = view.findViewById<ImageView>(R.id.ivBorder)
        // The border name comes from the config's border bean, and BorderHelper applies it to the
        // ivBorder ImageView.
        BorderHelper.applyBorder(cardView,en, config.border.borderBean.borderName)
    }

    fun updateTextColor(view: View, en: WidgetEntity, bean: ColorBean){
        // The default color comes from the config matched to this entity's code, not from a config
        // passed by the caller.
        val pictureAlbumConfig = PictureAlbumConfig.forWidgetCode(en.code)
        // 收集所有 TextView
        val textViews = mutableListOf<TextView>()
        // Walks the view subtree and appends every TextView it finds, so nested labels are
        // recolored too.
        WidgetUtils.collectTextViews(view, textViews)
        textViews.forEach {textView->
            TextColorApplier.applyTextColor(textView, bean) {
                textView.setTextColor(pictureAlbumConfig.textColor.color)
            }
        }
    }

    fun setTitle(view: View,config: PictureAlbumConfig){
        // 获取标题 TextView
        val tvTitle = view.findViewById<TextView>(com.dream.tmbz.R.id.tvTitle)
        tvTitle.text = config.text.text
    }

    fun updateBackgroundColor(view: View, en: WidgetEntity, choose: BackgroundColorChoose){
        val pictureAlbumConfig = PictureAlbumConfig.forWidgetCode(en.code)

        // 获取 ImageView 控件
        val imageView = view.findViewById<ImageView>(com.dream.tmbz.R.id.bg)

        // The lambda falls back to the config's default background drawable, and
        // BackgroundColorApplier decides whether the chosen color is used instead.
        BackgroundColorApplier.applyBackgroundColor(view.context, imageView, choose) {
            // 使用默认配置的背景图片
            imageView.setImageResource(pictureAlbumConfig.backgroundColor.resId)
        }

    }

    fun setBackgroundResource(view: View,alpha: Int){
        // 获取 ImageView 控件
        val imageView = view.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        // Only the alpha of the bg ImageView changes here; updateBackgroundColor sets the image
        // itself.
        ImageAlphaApplier.applyAlpha(imageView, alpha)
    }

    fun updatePhotos(view: View, config: PictureAlbumConfig, photoIndex: Int) {
        // 更新照片资源
        if (photoIndex < 0|| photoIndex >= config.photos.photos.size){
            // An out-of-range index returns before any view is touched, so the photos already
            // shown stay as they are.
            return
        }

        // Each entry of config.photos.photos is one album group, and its own photos list fills the
        // slots in order.
        val photos = config.photos.photos[photoIndex].photos

        photos.forEachIndexed { index, multiPhotoBean ->
            val photoId = view.context.resources.getIdentifier(StringDecoder.decode("") + (index + 1), StringDecoder.decode(""), view.context.packageName)
            val imageView = view.findViewById<ImageView>(photoId)
            WidgetUtils.loadImageInto(multiPhotoBean.fileUrl,imageView)
        }

        // 不足4张时，剩余位置显示默认图片
        if (photos.size in 0..3) {
            // Fills the empty slots from the last one back. For example, with 2 photos i runs 3
            // then 2, so slots 4 and 3 get their default mipmaps and slots 1 and 2 keep the loaded
            // photos. With 0 photos, all four slots get defaults.
            for (i in 3 downTo photos.size) {
                // 根据索引动态查找每个 ImageView 的 ID
                val imageViewId = view.context.resources.getIdentifier(StringDecoder.decode("") + (i + 1), StringDecoder.decode(""), view.context.packageName)
                val imageView = view.findViewById<ImageView>(imageViewId)
                // Each slot has its own default picture, picked by its 0-based index.
                val bgRes = when (i) {
                    0 -> {
                        R.mipmap.img_widget_vertical_photo_album_44_1
                    }
                    1 -> {
                        R.mipmap.img_widget_vertical_photo_album_44_2
                    }
                    2 -> {
                        R.mipmap.img_widget_vertical_photo_album_44_3
                    }
                    3 ->
                        R.mipmap.img_widget_vertical_photo_album_44_4
                    else -> {
                        R.mipmap.img_widget_vertical_photo_album_44_4
                    }
                }
                imageView.setImageResource(bgRes)
            }
        }
    }
}
