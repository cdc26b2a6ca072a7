/*
 * Binds each PetBean into an item_pet_list row, loading its preview image with Glide and showing
 * its name. Implementing LoadMoreModule makes BaseQuickAdapter create the load-more module that
 * PetFragment uses for paging.
 */
package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

class PetListAdapter: BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_pet_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PetBean) {
        val imgPreView = holder.itemView.findViewById<ImageView>(R.id.imgPreView)
        val tvName = holder.itemView.findViewById<TextView>(R.id.tvName)
        Glide.with(context).load(item.previewImage).into(imgPreView)
        tvName.text = item.wallpaperName
    }

    /**
     * Delegates unchanged to the library's default load-more module.
     */
    override fun addLoadMoreModule(
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }
}
