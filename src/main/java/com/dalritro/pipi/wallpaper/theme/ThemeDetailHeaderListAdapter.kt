/*
 * Shows a theme's preview images in a list, loading each item's url with Glide and showing a
 * placeholder drawable until the image arrives.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide

class ThemeDetailHeaderListAdapter : BaseQuickAdapter<PreImgBean, BaseViewHolder>(
    R.layout.item_theme_detail_header_list
) {

    override fun convert(holder: BaseViewHolder, item: PreImgBean) {
        // An item whose url is null starts no load.
        item.url?.let { url ->
            val imgCover = holder.itemView.findViewById<ImageView>(R.id.imgCover)
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.place_holder_c12)
                .into(imgCover)
        }
    }
}
