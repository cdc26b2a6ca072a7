/*
 * Binds WallPaperBean items to list rows by item type. Type 0 rows load the bean's wallpaperImg
 * into the cover image with Glide, and type 4 rows use a separate layout with no binding code.
 */
package com.dalritro.pipi.wallpaper.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide

class HasSetListAdapter :
    BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_has_set_wallpaper_mine_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, data: WallPaperBean) {
        // The view type comes from each bean's item type as registered in init, so only type 0
        // items get an image loaded.
        when (holder.itemViewType) {
            0 -> {
                holder.itemView.apply {
                    val imgCover = findViewById<ImageView>(R.id.imgCover)
                    // Glide is tied to the adapter's context and loads the image asynchronously
                    // into imgCover.
                    Glide.with(this@HasSetListAdapter.context).load(data.wallpaperImg).into(imgCover)
                }
            }
        }
    }
}
