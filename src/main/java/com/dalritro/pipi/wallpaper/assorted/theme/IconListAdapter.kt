/*
 * Binds each AppInfoBean into a grid cell: it loads the icon URL with Glide, shows the label, and
 * draws a selection marker from the select flag. Only items with enable2Set show the marker,
 * respond to taps and stay fully opaque; the others hide it and are dimmed to 40 percent opacity.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import kotlinx.android.synthetic.main.item_set_icon_list_item.view.*
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IconListAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {

    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        Tag.log(StringDecoder.decode("") + item.url)
        val url = item.url
        if (url != null) {
            Glide.with(context).load(url).into(holder.itemView.imgIcon)
        }

        holder.itemView.tvLabel.text = item.label

        val itemRoot = holder.itemView.rootView
        if (item.enable2Set) {
            holder.itemView.imgSelect.visibility = View.VISIBLE
            updateSelectIcon(holder, item)
            // A tap flips item.select and swaps the marker directly, choosing the image from the
            // value before the flip, without notifying the adapter.
            itemRoot.setOnClickListener {
                val selected = item.select
                holder.itemView.imgSelect.setBackgroundResource(
                    if (selected) {
                        R.mipmap.ic_decorate_choose_no
                    } else {
                        R.mipmap.ic_decorate_choose_yes
                    }
                )
                item.select = !selected
            }


            // Clickability and alpha are set in both branches, so a recycled holder never keeps
            // the other branch's state.
            itemRoot.isClickable = true
            itemRoot.alpha = 1f
        } else {
            holder.itemView.imgSelect.visibility = View.GONE
            itemRoot.isClickable = false
            itemRoot.alpha = 0.4f
        }

    }

    private fun updateSelectIcon(holder: BaseViewHolder, item: AppInfoBean) {
        holder.itemView.imgSelect.setBackgroundResource(
            if (item.select) {
                R.mipmap.ic_decorate_choose_yes
            } else {
                R.mipmap.ic_decorate_choose_no
            }
        )
    }
}
