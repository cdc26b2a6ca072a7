/*
 * Binds one topic group's wallpapers into a nested list with two row layouts, picked by each
 * WallPaperBean's item type. Type 0 is a wallpaper cell and type 4 is a "more" cell;
 * HotSubjectAdapter reacts to taps on each type differently.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide

/**
 * 每个专题的item
 */
class HotItemListAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_hot_tag_item_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Only type 0 rows get a name and cover image. Type 4 rows show their layout unchanged,
        // and any other type would have no registered layout.
        if (holder.itemViewType == 0) {
            holder.itemView.findViewById<TextView>(R.id.tvName).text = item.wallpaperName
            Glide.with(context)
                    .load(item.wallpaperImg)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
        }
    }
}
