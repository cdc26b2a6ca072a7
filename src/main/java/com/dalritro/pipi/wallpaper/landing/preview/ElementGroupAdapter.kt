/*
 * Single-choice adapter over element groups. selectedIndex holds the chosen row, and convert shows
 * the check mark only on the row whose layout position equals it. Setting selectedIndex, directly
 * or through selectPosition, rebinds every row, so the old check mark disappears.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.bumptech.glide.Glide

/** 落地壁纸的元素组列表：组头像，选中的一组打勾 */
class ElementGroupAdapter : BaseQuickAdapter<LandingElementGroupBean, BaseViewHolder>(R.layout.item_element_list) {

    var selectedIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun selectedPosition() = selectedIndex

    fun selectPosition(position: Int) {
        selectedIndex = position
    }

    override fun convert(holder: BaseViewHolder, item: LandingElementGroupBean) {
        Glide.with(context).load(item.imgUrl).into(holder.itemView.findViewById<ImageView>(R.id.elementIcon))
        // The ?. skips the visibility change if the layout has no elementConfirm view.
        holder.itemView.findViewById<View>(R.id.elementConfirm)?.visibility =
            if (holder.layoutPosition == selectedIndex) View.VISIBLE else View.GONE
    }
}
