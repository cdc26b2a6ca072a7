/*
 * Draws a horizontal strip of theme wallpaper thumbnails, showing the custom-pick overlay on
 * custom items and a border on the single selected cell; the owning fragment changes
 * selectedPosition and then refreshes the whole list.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide

class ThemeBgAdapter(
    var type: Int = 0
) : BaseQuickAdapter<ThemeWallpaperBean, BaseViewHolder>(R.layout.item_theme_bg_list) {

    /**
     * Layout position of the highlighted cell, or -1 for none; type 1 starts at 1, the first
     * wallpaper after the custom tile that the fragment puts at position 0.
     */
    var selectedPosition: Int = if (type == 1) {
        1
    } else {
        -1
    }

    override fun convert(helper: BaseViewHolder, item: ThemeWallpaperBean) {
        if (item.isCustom) {
            helper.itemView.findViewById<ConstraintLayout>(R.id.clCustom).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ConstraintLayout>(R.id.clCustom).visibility = View.GONE
        }
        if (helper.layoutPosition == selectedPosition) {
            helper.itemView.findViewById<ImageView>(R.id.imgSelBorder).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.imgSelBorder).visibility = View.GONE
        }
        Glide.with(context)
            .load(item.coverUrl)
            .into(helper.itemView.findViewById<ImageView>(R.id.imgCover))
    }


}
