/*
 * Centers the first and last items of a horizontal RecyclerView by giving the first a left margin
 * and the last a right margin of half the parent width minus half the item width. Instead of
 * filling outRect, getItemOffsets posts work to the item view that rewrites its layout margins
 * after layout. The offset is computed once and cached in centerOffset, so later items reuse it
 * whatever their own width.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder

class HorizontalDecoration : RecyclerView.ItemDecoration() {

    private var centerOffset = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        Tag.sharedTag(
            StringDecoder.decode("") + position + StringDecoder.decode("") + parent.childCount
        )
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val adapter = parent.adapter!!

        val itemCount = adapter.itemCount

        // Posted so that view.width holds the laid-out width; read before layout it can still be
        // 0.
        view.post {
            // 修改左右margin值
            val margin = obtainCenterOffset(parent, view)
            centerOffset = margin
            if (position == 0) {
                // 设置第一个和最后一个item左右margin值为两边距之差，使之居中
                lp.setMargins(margin, 0, 0, 0)
            } else if (position == itemCount - 1) {
                // 设置第一个和最后一个item左右margin值为两边距之差，使之居中
                lp.setMargins(0, 0, margin, 0)
            } else {
                // Reset because a recycled view may still carry an edge margin from an earlier
                // position.
                lp.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = lp

            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    private fun obtainCenterOffset(parent: RecyclerView, view: View): Int {
        // A cached value of 0 or less, such as from an item wider than the parent, is recomputed
        // on every call.
        if (centerOffset <= 0) {
            centerOffset = computeCenterOffset(parent, view)
        }
        return centerOffset
    }

    /**
     * 计算center offset
     */
    fun computeCenterOffset(parent: RecyclerView, view: View): Int {
        val parentWidth: Int =
            if (parent.width != 0) parent.width else parent.measuredWidth //界面未绘制完成时width为0，则获取measuredWidth
        val itemWidth: Int = view.width
        // E.g. a parent of 1080 and an item of 600 give 540 - 300 = 240.
        return parentWidth / 2 - itemWidth / 2
    }
}
