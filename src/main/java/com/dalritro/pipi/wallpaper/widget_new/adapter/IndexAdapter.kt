/*
 * Draws a horizontal row of dot indicators, one for each index from 0 to count minus 1. The dot at
 * the selected position is black and the rest are gray. Instances come only from create, which
 * builds the index list, gives the RecyclerView a horizontal LinearLayoutManager and attaches the
 * adapter to it.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class IndexAdapter private constructor() :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_widget_detail_index_adapter) {

    private var selectedPosition = 0

    /**
     * Stores the position without redrawing. The visible dots change only on the next bind or
     * through selectAndRefresh.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun convert(helper: BaseViewHolder, item: Int) {
        bindIndicator(helper, item)
    }

    /**
     * The colour comes from comparing the holder's layoutPosition, not the bound value, with
     * selectedPosition.
     */
    private fun bindIndicator(helper: BaseViewHolder, position: Int) {
        helper.itemView.findViewById<ImageView>(R.id.imgIndex).setImageResource(
            if (selectedPosition == helper.layoutPosition)
                R.drawable.bg_circle_black else R.drawable.bg_circle_gray)
    }

    fun selectAndRefresh(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    companion object {

        /**
         * For count 3 the data is [0, 1, 2], giving three dots. A count of 0 or less leaves the
         * row empty.
         */
        fun create(context: Context, view: RecyclerView, count: Int): IndexAdapter {
            val data: MutableList<Int> = arrayListOf()
            for (position in 0 until count) {
                data.add(position)
            }
            view.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val indicatorAdapter = IndexAdapter()
            view.adapter = indicatorAdapter
            indicatorAdapter.setNewData(data)
            return indicatorAdapter
        }

    }

}
