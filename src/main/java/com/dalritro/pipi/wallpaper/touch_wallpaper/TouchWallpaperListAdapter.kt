/*
 * Binds each TouchWallpaperBean to a grid cell, showing its name and loading its preview image
 * with Glide. Implementing LoadMoreModule supplies the loadMoreModule that the list screen uses
 * for paging.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

class TouchWallpaperListAdapter :
    BaseQuickAdapter<TouchWallpaperBean, BaseViewHolder>(R.layout.item_touch_wallpaper_list_adapter),
    LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: TouchWallpaperBean) {
        holder.itemView.findViewById<TextView>(R.id.tvWallpaperName).text = item.wallpaperName;
        val imageView = holder.itemView.findViewById<ImageView>(R.id.imgPreView)
        // Setting the placeholder first makes a recycled cell show it, not its previous image,
        // until Glide finishes loading the preview.
        imageView.setImageResource(R.drawable.bg_99f5da3e_c15)
        Glide.with(context).load(item.previewImage).into(imageView)
    }
}
