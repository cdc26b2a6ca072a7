/*
 * Binds AppInfoBean rows into item_set_icon_list_item, loading the icon URL with Glide and showing
 * the label and a select checkmark. Every row can be tapped. A tap flips bean.select and swaps the
 * checkmark image directly, without notifying the adapter. The beans therefore hold the selection
 * that callers read back.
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

class DownLoadIconListAdapter :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {

    public override fun convert(holder: BaseViewHolder, bean: AppInfoBean) {
        Tag.sharedTag(StringDecoder.decode("") + bean.url)
        // The icon loads only when url is non-null; an empty string is still passed to Glide.
        bean.url?.let {
            Glide.with(context)
                .load(it)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel).text = bean.label
        bindSelectState(holder, bean)
        holder.itemView.rootView.setOnClickListener { toggleSelect(bean, holder, it) }
    }

    private fun bindSelectState(holder: BaseViewHolder, bean: AppInfoBean) {
        val view = holder.itemView.findViewById<ImageView>(R.id.imgSelect)
        view.setBackgroundResource(if (bean.select) R.mipmap.ic_decorate_choose_yes else R.mipmap.ic_decorate_choose_no)
    }

    /**
     * Picks the image from the old value before flipping it. For example, select=false draws
     * choose_yes and then stores true, which matches what bindSelectState would draw on rebind.
     */
    private fun toggleSelect(bean: AppInfoBean, holder: BaseViewHolder, view: View) {
        val select = bean.select
        holder.itemView.findViewById<ImageView>(R.id.imgSelect)
            .setBackgroundResource(if (select) R.mipmap.ic_decorate_choose_no else R.mipmap.ic_decorate_choose_yes)
        bean.select = !select
    }
}
