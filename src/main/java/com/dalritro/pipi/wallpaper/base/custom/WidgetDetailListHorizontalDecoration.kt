/*
 * Item decoration for a horizontal list that gives the first item a leading margin and the last
 * item a trailing margin, each sized to center that widget on screen. Every other item gets 20dp
 * on each side. It works by rewriting each child's layout margins rather than filling outRect.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder
import unnamed.WidgetEntity

class WidgetDetailListHorizontalDecoration(
    var context: Context,
    startPo: WidgetEntity,
    endPo: WidgetEntity
) :
    RecyclerView.ItemDecoration() {

    /**
     * Computed once on first use, so it keeps the screen width read at that time.
     */
    private val startDis by lazy {
        calculateDistance(startPo)
    }
    private val endDis by lazy {
        calculateDistance(endPo)
    }
    private var spacing: Int = ConvertUtils.dp2px(20f)

    // Margin that centers an item of the given widget's width on the screen
    private fun calculateDistance(item: WidgetEntity): Int {
        // Either of two type keys picks the wider dimension; for example, a 1080 px screen and a
        // 420 px dimension give 540 - 210 = 330 px.
        val result = if (item.type == StringDecoder.decode("") || item.type == StringDecoder.decode("")) {
            ScreenUtils.getScreenWidth() / 2 - context.resources
                .getDimensionPixelSize(R.dimen.pipi_dp_305) / 2
        } else {
            ScreenUtils.getScreenWidth() / 2 - context.resources
                .getDimensionPixelSize(R.dimen.pipi_dp_140) / 2

        }
        return result
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val layoutParams: ViewGroup.MarginLayoutParams =
            view.layoutParams as RecyclerView.LayoutParams
        val totalItemCount = parent.adapter!!.itemCount - 1
        when (position) {
            0 -> {
                layoutParams.setMargins(startDis, 0, spacing, 0)
            }

            // With one item, position 0 hits the first branch, so endDis is never applied.
            totalItemCount -> {
                layoutParams.setMargins(spacing, 0, endDis, 0)
            }

            else -> {
                layoutParams.setMargins(spacing, 0, spacing, 0)
            }
        }
        view.layoutParams = layoutParams
        super.getItemOffsets(outRect, view, parent, state)
    }
}
