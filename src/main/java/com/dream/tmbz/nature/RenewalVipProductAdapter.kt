/*
 * Binds VIP product rows so that the row whose position equals selectedIndex, inherited from
 * BaseVipProductAdapter, is drawn differently from the rest. convert styles only rows of type 0
 * and leaves other types as they are. applyItemStyle fills in the name and amount, then picks text
 * colours and a background for either the selected or the unselected state.
 */
package com.dream.tmbz.nature

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dream.tmbz.R
import com.noober.background.drawable.DrawableCreator
import com.dalritro.pipi.wallpaper.databinding.DreamItemVipListNatureBinding
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.DpUtils
import unnamed.StringDecoder

class RenewalVipProductAdapter : BaseVipProductAdapter(R.layout.dream_item_vip_list_nature) {

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        when (item.type) {
            0 -> {
                applyItemStyle(holder, item)
            }
            else -> {

            }
        }
    }

    /**
     * Binds the recycled itemView afresh on each call. Both states use 16dp corners, converted to
     * pixels with the adapter's context; the selected state adds a 2dp stroke and a 45-degree
     * gradient fill.
     */
    private fun applyItemStyle(holder: BaseViewHolder, item: VipProductBean) {
        val binding = DreamItemVipListNatureBinding.bind(holder.itemView)
        // Position in the current layout, which is compared with selectedIndex to choose the
        // state.
        val position = holder.layoutPosition
        binding.tvGoodsName.text = "${item.showGoodsName}"
        binding.tvAmount.text = "${item.showAmount}"
        if (selectedIndex == position) {
            binding.tvPriceUnit.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            binding.tvAmount.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            binding.tvGoodsName.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            binding.layoutBackground.background = DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor(StringDecoder.emptyString("")))
                .setGradientColor(
                    Color.parseColor(StringDecoder.emptyString("")),
                    Color.parseColor(StringDecoder.emptyString(""))
                )
                .setGradientAngle(45)
                .setStrokeWidth(DpUtils.dp2pxFloat(2, context))
                .setCornersRadius(DpUtils.dp2pxFloat(16, context))
                .build()
        } else {
            binding.tvPriceUnit.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            binding.tvAmount.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            binding.tvGoodsName.setTextColor(Color.parseColor(StringDecoder.emptyString("")))

            // Every property set in the selected branch is set again here, because a recycled view
            // would otherwise keep the colours and background of a previously selected row.
            binding.layoutBackground.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(StringDecoder.emptyString("")))
                .setCornersRadius(DpUtils.dp2pxFloat(16, context))
                .build()
        }
    }

}
