/*
 * Draws the picture-scroll widget either straight onto a View or, for RemoteViews, by inflating a
 * layout off screen, rendering it to a Bitmap and handing that over with setImageViewBitmap. An
 * index of 0 selects the top image slot and any other index selects the bottom one. The same index
 * picks the photo group in config.photos.photos. createAlbumBitmap fills the numbered ImageViews
 * of an inflated layout by cycling through that group. It falls back to createDefaultBitmap when
 * the index is out of range or the group has no photos. Both builders render at 883dp wide and
 * pipi_dp_62 high.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.blankj.utilcode.util.SizeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BackgroundColorApplier
import unnamed.BorderHelper
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetUtils

/** 图片滚动视图的逻辑 */
class PictureScrollViewLogic {

    /** 更新背景颜色或图片 */
    fun updateBackgroundColor(
        view: View,
        en: WidgetEntity,
        bgColor: BackgroundColorChoose
    ) {
        // The bg id comes from com.dream.tmbz.R, unlike the other ids in this class. The fallback
        // lambda sets a plain black resource.
        val bg = view.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        BackgroundColorApplier.applyBackgroundColor(view.context, bg, bgColor) {
            bg.setImageResource(android.R.color.black)
        }
    }

    /** 远端、更新边框 */
    fun updateRemoteBorder(
        views: RemoteViews,
        context: Context,
        en: WidgetEntity,
        config: PictureAlbumConfig
    ) {
        // 根据边框名称获取边框资源
        val borderId = BorderHelper.getBorderResId(en, config.border.borderBean.borderName)
        
        // 创建边框视图
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_42, null)
        // The border layout is inflated with no parent and never attached. It only exists so that
        // it can be captured into a bitmap.
        val ib = inflate.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        
        // A borderId of -1 leaves ib with whatever image the inflated layout already defines.
        if (borderId != -1) {
            ib.setImageResource(borderId)
        }
        
        // 生成位图并应用到RemoteViews
        val bitmap = WidgetUtils.captureWidgetView(inflate, en)
        // The captured bitmap replaces ivBorder in the remote layout. This is the RemoteViews
        // counterpart of updateBorder.
        views.setImageViewBitmap(R.id.ivBorder, bitmap)
    
    }

    /** 远端、更新上方或下方的图片 */
    fun updateRemoteImage(
        views: RemoteViews,
        context: Context,
        config: PictureAlbumConfig,
        index: Int
    ) {
        // 确定要更新的视图ID
        val viewId = if (index == 0) R.id.ivTop else R.id.ivBottom

        // 创建图片Bitmap
        val bitmap = createAlbumBitmap(context, config, index)
        
        // 应用到RemoteViews
        views.setImageViewBitmap(viewId, bitmap)
    }

    /** 修改背景图透明度 */
    fun updateBackgroundAlpha(
        view: View,
        alpha: Int,
    ) {
        val bg = view.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        ImageAlphaApplier.applyAlpha(bg, alpha)
    }

    /** 更新边框 */
    fun updateBorder(
        view: View,
        en: WidgetEntity,
        config: PictureAlbumConfig,
    ) {
        val border = view.findViewById<ImageView>(R.id.ivBorder)
        // This applies the border by name directly on the live view. updateRemoteBorder produces
        // the same border as a bitmap instead.
        BorderHelper.applyBorder(border, en, config.border.borderBean.borderName)
    }

    /** 更新上方或下方的背景图 */
    fun updateImage(
        view: View,
        config: PictureAlbumConfig,
        index: Int
    ) {
        val context = view.context
        val iv: ImageView
        val bitmap = createAlbumBitmap(context, config, index)
        // The id choice matches updateRemoteImage: 0 selects ivTop and every other index,
        // including a negative one, selects ivBottom.
        iv = if(index == 0) view.findViewById(R.id.ivTop) else view.findViewById(R.id.ivBottom)
        iv.setImageBitmap(bitmap)
    }
    
    /** 创建相册图片Bitmap */
    private fun createAlbumBitmap(context: Context, config: PictureAlbumConfig, index: Int): Bitmap {
        // This also catches negative indexes, which then get the bottom set of default images,
        // because createDefaultBitmap treats every index other than 0 as bottom.
        if (index < 0 || index >= config.photos.photos.size) {
            return createDefaultBitmap(context, index)
        }
        
        val multiPhotoList = config.photos.photos[index]
        val photos = multiPhotoList.photos
        val maxNum = multiPhotoList.maxNum
        
        // 没有图片则使用默认图片
        if (photos.isEmpty()) {
            return createDefaultBitmap(context, index)
        }
        
        // 创建相册视图
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_widget_picture_scroll_42_image, null)
        // Slots are numbered from 1 to maxNum inclusive. A maxNum of 0 or less skips the loop and
        // renders the layout with no loaded photos.
        var picIndex = 1
        var photoIterator = photos.iterator()
        
        // 循环填充图片，直到填满最大数量
        while (picIndex <= maxNum) {
            // The view id is looked up by a name built from a decoded prefix plus picIndex. A name
            // with no matching view gives null, which skips the slot and does not use up a photo.
            val iv = inflate.findViewById<ImageView>(context.resources.getIdentifier(StringDecoder.decode("") + picIndex, StringDecoder.decode(""), context.packageName))
            iv?.let {
                // The iterator restarts when it runs out, so photos repeat in order. With 2 photos
                // and maxNum 5, the slots get A, B, A, B, A.
                if (!photoIterator.hasNext()) {
                    photoIterator = photos.iterator()
                }
                WidgetUtils.loadImageInto(photoIterator.next().fileUrl, it)
            }
            picIndex++
        }

        // 在尺寸确定后，将视图转为Bitmap
        val halfHeight = context.getDimenPixelSize(R.dimen.pipi_dp_62)
        // The rendered size is fixed and does not depend on how many slots were filled.
        return WidgetUtils.renderViewToBitmap(inflate, SizeUtils.dp2px(883f), halfHeight)
    }
    
    /** 创建默认图片Bitmap */
    private fun createDefaultBitmap(context: Context, index: Int): Bitmap {
        // 创建相册视图
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_widget_picture_scroll_42_image, null)
        
        // 根据上下文加载默认图片
        val images = if (index == 0) {
            // The top slot gets five default images.
            listOf(
                R.mipmap.img_widget_picture_scroll_42_default_1,
                R.mipmap.img_widget_picture_scroll_42_default_2,
                R.mipmap.img_widget_picture_scroll_42_default_3,
                R.mipmap.img_widget_picture_scroll_42_default_4,
                R.mipmap.img_widget_picture_scroll_42_default_5,
            )
        } else {
            // The bottom slot, and any other index, gets six default images.
            listOf(
                R.mipmap.img_widget_picture_scroll_42_default_6,
                R.mipmap.img_widget_picture_scroll_42_default_7,
                R.mipmap.img_widget_picture_scroll_42_default_8,
                R.mipmap.img_widget_picture_scroll_42_default_9,
                R.mipmap.img_widget_picture_scroll_42_default_10,
                R.mipmap.img_widget_picture_scroll_42_default_11
            )
        }
        
            // 填充图片（循环使用默认图片）
        var defaultIndex = 1
            var imageIterator = images.iterator()
        // This always walks slots 1 to 10, whatever the list size. The top list of 5 fills them as
        // 1–5 and then 1–5 again. The bottom list of 6 fills them as 1–6 and then 1–4. Only slots
        // whose view exists take an image.
        while (defaultIndex < 11) {
            val iv = inflate.findViewById<ImageView>(context.resources.getIdentifier(StringDecoder.decode("") + defaultIndex, StringDecoder.decode(""), context.packageName))
            iv?.let {
                    if(!imageIterator.hasNext()){
                        imageIterator = images.iterator()
                    }
                    it.setImageResource(imageIterator.next())
            }
            defaultIndex++
        }
        
        // 在尺寸确定后，将视图转为Bitmap
        val halfHeight = context.getDimenPixelSize(R.dimen.pipi_dp_62)
        // This is the same render size as createAlbumBitmap, so default and photo bitmaps can
        // replace each other in one slot.
        return WidgetUtils.renderViewToBitmap(inflate, SizeUtils.dp2px(883f), halfHeight)
    }
}
