/*
 * Binds wallpaper items into the item_magic_head_list row of a quick adapter that also supports
 * load-more. Each row shows the item's resized image, loaded through Glide, and hides the type
 * label.
 */
package com.dalritro.pipi.wallpaper.recommend.day.interact

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

/**
 * 顶部每日推荐列表
 */
class DayRecommendHeadAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_magic_head_list), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.magicHeadPreviewImage)
        // The label is hidden on every bind, so no row in this list ever shows it.
        holder.itemView.findViewById<ImageView>(R.id.magictypeLabel).visibility = View.GONE
        Glide.with(context).load(item.reSizeImg).into(imageView)
    }

}
