/*
 * Binds a list of AirpodsItem cards. One cover is marked selected by its layout position, and a
 * used badge appears on items whose widget code equals the filter text. Both setters store their
 * value and then redraw the whole list.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView
import unnamed.AirpodsItem

class AirpodsStyleAdapter : BaseQuickAdapter<AirpodsItem, BaseViewHolder>(R.layout.item_airpods_style) {

    /**
     * Index into data that getSelectedItem reads directly, so it has to stay within the list once
     * items exist.
     */
    private var selectedPosition = 0
    private var filterText: String = ""

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AirpodsItem) {
        val style = item.style
        helper.itemView.findViewById<SelectedImageView>(R.id.ivCover).setImageResource(style.resId)
        helper.itemView.findViewById<SelectedImageView>(R.id.ivCover).isSelected = selectedPosition == helper.layoutPosition
        // An empty filter hides the badge on every item. If the filter is set to one item's widget
        // code, only that item shows it.
        helper.itemView.findViewById<TextView>(R.id.tvUsed).visibility = if (filterText.isNotEmpty() && filterText == item.widgetInfo.widgetCode) View.VISIBLE else View.GONE
    }

    fun setFilterText(text: String) {
        filterText = text
        notifyDataSetChanged()
    }

    fun getSelectedItem(): AirpodsItem? {
        // Returns null only for an empty list. Otherwise it returns the item at selectedPosition.
        if (data.isEmpty()) return null
        return data[selectedPosition]
    }
}
