// Stand-in for BRV's DefaultDecoration (com.drake.brv, served by no registry): a blank gap of setDivider()'s width
// between the rows (HORIZONTAL) or columns (VERTICAL) of a grid, or between the items of a linear list.
package com.drake.brv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Only offsets are set and nothing is drawn: the real decoration's setColor and setDrawable are
 * absent. setDivider has no dp flag, so widths are in pixels.
 */
open class DefaultDecoration : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1

    fun setDivider(width: Int = 1) {
        size = width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position < 0) return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val span = manager.spanCount
                val column = manager.spanSizeLookup.getSpanIndex(position, span)
                val row = manager.spanSizeLookup.getSpanGroupIndex(position, span)
                val lastRow = manager.spanSizeLookup.getSpanGroupIndex(count - 1, span)
                if (orientation == DividerOrientation.VERTICAL) {
                    outRect.left = column * size / span
                    outRect.right = size - (column + 1) * size / span
                } else if (row < lastRow) {
                    outRect.bottom = size
                }
            }
            is LinearLayoutManager -> if (position < count - 1) {
                if (manager.orientation == RecyclerView.HORIZONTAL) outRect.right = size else outRect.bottom = size
            }
        }
    }
}
