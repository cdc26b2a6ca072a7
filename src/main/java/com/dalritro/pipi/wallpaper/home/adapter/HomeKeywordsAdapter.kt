/*
 * Shows keyword labels, and tapping a label opens KeywordsActivity for its KeyWordsBean. Cells at
 * even layout positions get a right margin of itemMargin and odd ones get none, so the gap falls
 * only after even-position cells.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.keywords.KeywordsActivity

class HomeKeywordsAdapter : BaseQuickAdapter<KeyWordsBean, BaseViewHolder>(R.layout.item_home_tab_list_keywords_item) {

    /**
     * Defaults to 8dp converted to pixels. The setter only stores the value, so rows that are
     * already bound keep their old margin until they are bound again.
     */
    private var itemMarginRight = ConvertUtils.dp2px(8f)

    var itemMargin:Int
    get() = itemMarginRight
    set(value) {
        itemMarginRight = value

    }

    override fun convert(holder: BaseViewHolder, item: KeyWordsBean) {
        holder.itemView.findViewById<TextView>(R.id.labelName).text = item.wd
        holder.itemView.findViewById<TextView>(R.id.labelName)
            .setOnClickListener {
                KeywordsActivity.start(this@HomeKeywordsAdapter.context, item)
            }

        val position = holder.layoutPosition
        holder.itemView.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                // Example with the default: positions 0, 2 and 4 get a right margin of 8dp in
                // pixels, while 1 and 3 get zero. The else branch resets the margins because a
                // recycled view can still carry the margin from its earlier position.
                if (position % 2 == 0) {
                    it.setMargins(0, 0, itemMarginRight, 0)
                } else {
                    it.setMargins(0, 0, 0, 0)
                }
            }
        }
    }
}
