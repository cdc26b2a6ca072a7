/*
 * Binds each guess entry to a ranked row. The row shows the tag name and a 1-based rank number
 * taken from the holder's layout position. The first three rows get an extra rank color, and the
 * name color is chosen by the item's type.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import unnamed.StringDecoder

class SearchGuessListAdapter : BaseQuickAdapter<SearchGuessItem, BaseViewHolder>(R.layout.item_search_guess_list) {
    override fun convert(holder: BaseViewHolder, item: SearchGuessItem) {
        holder.itemView.findViewById<TextView>(R.id.tvTagName).text = item.guessName
        // layoutPosition is 0-based, so the first row shows 1, the second 2, and so on.
        holder.itemView.findViewById<TextView>(R.id.imgRankNum).text = (holder.layoutPosition + 1).toString()
        holder.itemView.findViewById<TextView>(R.id.imgRankNum).applyTopThreeColor(holder.layoutPosition)
        // Type 2 picks the first color and any other type the second.
        holder.itemView.findViewById<TextView>(R.id.tvTagName).setTextColor(if (item.type == 2) Color.parseColor(StringDecoder.decode("")) else Color.parseColor(StringDecoder.decode("")))
    }
}

/**
 * Only positions 0, 1 and 2 get the highlight color; for other positions the text color is left as
 * it is.
 */
private fun TextView.applyTopThreeColor(position: Int) {
    if (position == 0 || position == 1 || position == 2) {
        setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
}
