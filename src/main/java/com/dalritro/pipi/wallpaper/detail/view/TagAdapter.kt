/*
 * Binds each tag string into its row. The row's root view must itself be a TextView, because
 * convert casts itemView without a check.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/**
 * <p>详情页的标签Adapter。</p>
 *
 */
class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_list_wallpaper) {

    override fun convert(holder: BaseViewHolder, s: String) {
        (holder.itemView as TextView).text = s
    }

}
