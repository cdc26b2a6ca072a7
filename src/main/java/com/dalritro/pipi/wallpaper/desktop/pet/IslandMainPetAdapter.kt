/*
 * Binds each pet to a grid cell showing its icon, and outlines only the cell whose layout position
 * equals selectedPosition with the highlighted background.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class IslandMainPetAdapter : BaseQuickAdapter<IslandPetBean, BaseViewHolder>(R.layout.item_island_main_pet) {

    private var selectedPosition = 0

    public override fun convert(helper: BaseViewHolder, bean: IslandPetBean) {
        val icon = helper.itemView.findViewById<ImageView>(R.id.petIcon)
        icon.setBackgroundResource(bean.pet.petIconId)

        if (selectedPosition == helper.layoutPosition) {
            helper.itemView.findViewById<ImageView>(R.id.petLayout)
                .setBackgroundResource(R.drawable.bg_transparent_c12_s2_ff28d4cf)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.petLayout)
                .setBackgroundResource(R.drawable.bg_transparent_c12_s2_ffebebeb)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the previously highlighted cell is redrawn plain as well as the
        // new one outlined.
        notifyDataSetChanged()
    }
}
