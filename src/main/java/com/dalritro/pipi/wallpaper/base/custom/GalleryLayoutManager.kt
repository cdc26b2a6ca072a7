/*
 * Rescales each attached child by its distance from the list's centre along the layout axis. Every
 * completed layout and every scroll along that axis recomputes the scale, so items grow toward
 * full size as they near the middle. Measuring, placing and the scroll distance itself stay with
 * LinearLayoutManager.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Horizontal gallery: a LinearLayoutManager that shrinks the items away from the centre (down to [minScale]) so the
 * centred one stands out, re-applied after each layout and scroll.
 */
class GalleryLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val minScale = 0.85f

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (orientation == VERTICAL) scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val horizontal = orientation == HORIZONTAL
        val center = (if (horizontal) width else height) / 2f
        // Before the view is measured, width and height are 0; returning here avoids dividing by
        // zero below.
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = if (horizontal) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            // Distance is counted in half-widths and capped at 1. With width 1000, a child centred
            // at 250 gives 0.5 and scale 1 - 0.15 × 0.5 = 0.925; a child centred at 1100 hits the
            // cap and gets 0.85.
            val fraction = min(1f, abs(center - childCenter) / center)
            val scale = 1f - (1f - minScale) * fraction
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
