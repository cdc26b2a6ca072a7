/*
 * Binds AppInfoBean rows like DownLoadIconListAdapter, but interaction depends on enable2Set.
 * Enabled rows show the select checkmark, are clickable at full opacity, and toggle bean.select on
 * tap. Disabled rows hide the checkmark, are not clickable, and are dimmed to 0.4 alpha.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IconListAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {
    public override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        Tag.sharedTag(StringDecoder.decode("") + item.url)
        item.url?.let {
            Glide.with(context).load(it).into(holder.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel).text = item.label
        val root: View = holder.itemView.rootView
        // Both branches set visibility, clickability and alpha explicitly because holders are
        // recycled. A disabled row that reuses an enabled row's holder must hide the checkmark and
        // dim again.
        if (item.enable2Set) {
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
            bindSelectState(holder, item)
            root.setOnClickListener { toggleSelect(item, holder, it) }
            root.isClickable = true
            root.alpha = 1f
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
            root.isClickable = false
            root.alpha = 0.4f
        }
    }

    private fun bindSelectState(holder: BaseViewHolder, item: AppInfoBean) {
        val view = holder.itemView.findViewById<ImageView>(R.id.imgSelect)
        view.setBackgroundResource(if (item.select) R.mipmap.ic_decorate_choose_yes else R.mipmap.ic_decorate_choose_no)
    }

    /**
     * Reads the old flag, draws the opposite image, then stores the flipped value, so the
     * checkmark and the bean stay in step without a rebind.
     */
    private fun toggleSelect(item: AppInfoBean, holder: BaseViewHolder, view: View) {
        val select = item.select
        val imageView = holder.itemView.findViewById<ImageView>(R.id.imgSelect)
        imageView.setBackgroundResource(if (select) R.mipmap.ic_decorate_choose_no else R.mipmap.ic_decorate_choose_yes)
        item.select = !select
    }
}
