/*
 * Binds VIP product rows for the nature-styled list, on top of BaseVipProductAdapter, which
 * supplies selectedIndex. Only items of type 0 are rendered: title, price and an optional discount
 * label. Each row's layout position is compared with selectedIndex to pick the selected or
 * unselected backgrounds, and the hot tag appears only while the first row is the selected one.
 */
package com.dalritro.pipi.wallpaper.nature

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

class NatureVipProductAdapter : BaseVipProductAdapter(R.layout.item_vip_list_nature) {

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        // Items of any other type leave the row's views untouched.
        when (item.type) {
            0 -> {
                renderItem(holder, item)
            }
        }

    }

    private fun renderItem(helper: BaseViewHolder, item: VipProductBean) {
        helper.itemView.apply {
            // layoutPosition is the row's current place in the list, and it is what gets compared
            // with selectedIndex below.
            val position = helper.layoutPosition

            // 1.标题
            val tvTitle = findViewById<TextView>(R.id.tvVipListItemTime)
            tvTitle.text = item.showGoodsName.toString()

            // 2.商品价格
            val tvPrice = findViewById<TextView>(R.id.tvVipListItemPrice)
            tvPrice.text = item.showAmount.toString()

            // 3.折扣
            val tvDay = findViewById<TextView>(R.id.tvDiscountDes)
            // A null or empty discount string hides the label; any other text shows it.
            tvDay.visibility =
                if (!TextUtils.isEmpty(item.showDayAmountStr)) View.VISIBLE else View.GONE

            tvDay.text = item.showDayAmountStr.toString()

            //四：默认第一个项目有热卖标签
            val tvTag = findViewById<TextView>(R.id.tvTag)
            // The tag is reset to hidden on every bind, so a recycled row never keeps a tag from
            // an earlier position.
            tvTag.visibility = View.GONE

            // With selectedIndex 0, row 0 gets the tag and the selected backgrounds. With
            // selectedIndex 2, row 2 gets the selected backgrounds but no tag, and every other row
            // takes the unselected branch.
            if (selectedIndex == position) {
                if (selectedIndex == 0)
                    tvTag.visibility = View.VISIBLE
                // 选中图标显示
                findViewById<ConstraintLayout>(R.id.root).apply {
                    // Both branches set the root and discount backgrounds, so a recycled row never
                    // keeps the look of the other state.
                    setBackgroundResource(R.drawable.bg_item_vip_product_select_nature)
                }
                findViewById<TextView>(R.id.tvDiscountDes).apply {
                    setBackgroundResource(R.drawable.bg_item_vip_product_select_ext_nature)
                }
            } else {
                // 取消选中图标显示
                findViewById<ConstraintLayout>(R.id.root).apply {
                    setBackgroundResource(R.drawable.bg_item_vip_product_unselect_nature)
                }
                findViewById<TextView>(R.id.tvDiscountDes).apply {
                    setBackgroundResource(R.drawable.bg_item_vip_product_unselect_ext_nature)
                }
            }

        }
    }
}
