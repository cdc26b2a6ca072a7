/*
 * Draws a row of numbered progress steps, one per list item. Each step is shown as done or pending
 * by comparing its 1-based position with completedCount. Callers set completedCount before the
 * list is bound.
 */
package com.dalritro.pipi.wallpaper.act.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class NewPeopleVipSetAdapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_layout_new_people_vip_set_list) {

    /**
     * Number of leading steps drawn as done; 0 leaves every step pending. Setting it does not
     * notify the adapter, so it only affects rows bound later.
     */
    var completedCount = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindProgress(holder, item)
    }

    private fun bindProgress(holder: BaseViewHolder, data: Int) {
        val position = holder.layoutPosition
        // Steps are numbered from the row position, not from the item value. For example, with
        // completedCount 2, rows 0 and 1 (steps 1 and 2) get the completed circle and no text,
        // while row 2 shows "3".
        val num: Int = position + 1
        val tvProgress = holder.itemView.findViewById<TextView>(R.id.tvProgress)
        val vLine = holder.itemView.findViewById<View>(R.id.vLine)
        // The first step hides its connecting line, so the row starts with a circle.
        vLine.visibility = if (holder.layoutPosition == 0) View.GONE else View.VISIBLE
        if (num > completedCount) {
            tvProgress.setBackgroundResource(R.mipmap.new_status_circle_uncompleted)
            tvProgress.text = num.toString()
            vLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            tvProgress.setBackgroundResource(R.mipmap.new_status_circle_completed)
            tvProgress.text = ""
            vLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
    }
}
