/*
 * Binds VideoCommunityBean items to grid cells by loading each thumbUrl into imgCover with Glide.
 * It also gives a key for each position through ItemKeyProvider and returns its RecyclerView
 * through getListRecyclerView.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.ItemKeyProvider

class VideoCommunityListAdapter : BaseQuickAdapter<VideoCommunityBean, BaseViewHolder>(R.layout.item_video_community_list),
    ItemKeyProvider, LoadMoreModule {
    override fun getItemKey(position: Int): String {
        // A position past the end of data, or a null videoId, gives an empty string instead of
        // throwing.
        return if (position < data.size) data[position].videoId ?: "" else ""
    }
    override fun convert(holder: BaseViewHolder, bean: VideoCommunityBean) {
        Glide.with(context)
            .load(bean.thumbUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
    }

    override fun getListRecyclerView(): RecyclerView {
        return recyclerView
    }
}
