/*
 * Binds each Task row by loading its image as a bitmap with Glide. The image view gets a fixed
 * width, and its height is scaled to keep the bitmap's aspect ratio. The row's view tag holds the
 * bound task, so a load that finishes after the row was reused is dropped.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.BitmapTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.Task

class ThemeDownloadWidgetAdapter :
        BaseQuickAdapter<Task, BaseViewHolder>(R.layout.item_theme_download_widget_list) {
    /**
     * The fixed width is two times 34dp plus two times 10dp, which is 88dp converted to pixels. It
     * is computed once, on first use.
     */
    private val imgWidget by lazy { SizeUtils.dp2px(34f) * 2 + SizeUtils.dp2px(10f) * 2 }
    override fun convert(holder: BaseViewHolder, item: Task) {
        // 复用的条目只显示它当前这一项的图片
        holder.itemView.tag = item
        Glide.with(context).asBitmap().load(item.imageUrl())
                .into(object : BitmapTarget<Bitmap>() {
                    public override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        // This is a reference comparison. A row rebound to another task ignores
                        // this bitmap.
                        if (holder.itemView.tag !== item) return
                        holder.itemView.findViewById<ImageView>(R.id.widgetImageView).let {
                            val imageWidth = getImageWidth()
                            // For example, a width of 300px and a 600×400 bitmap give 300*400/600
                            // = 200. Multiplying before dividing keeps integer precision, and the
                            // result is truncated.
                            val imageHeight =
                                    imageWidth * resource.height / resource.width
                            val lp = it.layoutParams
                            lp.height = imageHeight
                            lp.width = imageWidth
                            it.layoutParams = lp
                            it.setImageBitmap(resource)
                        }
                    }

                    // No placeholder is set here, so the view keeps whatever bitmap it last
                    // showed.
                    public override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
    }

    fun getImageWidth():Int {
        return imgWidget
    }

}
