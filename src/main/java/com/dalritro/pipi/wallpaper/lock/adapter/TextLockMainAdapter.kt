/*
 * Feeds the preview list of the text lock main page: every WallPaperBean is drawn with the
 * item_text_lock_main_list layout, and its wallpaperImg is loaded into previewMinImage through
 * Glide. LoadMoreModule adds the adapter library's paging support.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 文字锁屏主页面预览图列表适配器
 */
class TextLockMainAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Only item type 0 is registered, so each bean must report type 0 to be given this layout.
     */
    init {
        // 注册类型 0 的布局
        addItemType(0, R.layout.item_text_lock_main_list)
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        // 加载预览图
        Glide.with(context)
            .load(bean.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.previewMinImage))
    }
}
