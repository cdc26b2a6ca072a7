/*
 * Shows each TagGroupBean's name as a tag whose background is picked at random from three
 * drawables. The pick happens on every bind, so a row can change colour when it is scrolled away
 * and bound again.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

class HotListHeaderAdapter : BaseQuickAdapter<TagGroupBean, BaseViewHolder>(R.layout.item_header_wallpaper_list_for_hot_list) {

    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        holder.itemView.findViewById<TextView>(R.id.tvTag).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tvTag).setRandomBackground()

    }

    private fun TextView.setRandomBackground() {
        // Math.random() is in [0,1), so the index is 0, 1 or 2; for example, 0.7 times 3 is 2.1,
        // which truncates to 2. The else branch is never reached but keeps the when complete.
        val index = (Math.random() * 3).toInt()
        when (index) {
            0 -> setBackgroundResource(R.drawable.bg_hot_tag1_c16)
            1 -> setBackgroundResource(R.drawable.bg_hot_tag2_c16)
            2 -> setBackgroundResource(R.drawable.bg_hot_tag3_c16)
            else -> setBackgroundResource(R.drawable.bg_hot_tag1_c16)
        }

    }
}
