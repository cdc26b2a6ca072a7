/*
 * Reports RecyclerView items as exposed once they are fully on screen, and only for
 * LinearLayoutManager. Each scroll, or a delayed scheduleRefresh, walks the visible positions
 * below the subclass's limit and keeps only fully visible ones. Each of these gets onItemPrepared.
 * onItemExposed fires at most once per distinct item until clearExposedItems resets the record.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ItemExposureOnScrollListener<T> : RecyclerView.OnScrollListener() {

    /**
     * Items already reported, compared by T's equals/hashCode; null items are never stored.
     */
    private val exposedItems = HashSet<T>()

    abstract fun getExposureLimit(): Int

    /**
     * Lets items be reported again, for example after the list data is replaced.
     */
    fun clearExposedItems() {
        exposedItems.clear()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        refreshItemExposure(recyclerView)
    }

    /**
     * Checks exposure without a scroll event, such as after data is first shown; the 16 ms delay
     * gives the list a chance to lay out before views are measured.
     */
    fun scheduleRefresh(recyclerView: RecyclerView) {
        recyclerView.postDelayed({
            refreshItemExposure(recyclerView)
        }, 16)
    }

    /**
     * The visible range is inclusive. With nothing visible both ends are NO_POSITION (-1), and
     * position -1 then fails isItemVisible because no view is found.
     */
    private fun refreshItemExposure(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        // Any other layout manager makes the pass a no-op.
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
            .asSequence()
            .filter { it < getExposureLimit() }
            .filter { isItemVisible(it, recyclerView, layoutManager) }
            .forEach { position ->
                val (shouldExpose, item) = checkItemExposure(position)
                // Called for every fully visible position on every pass, including items that are
                // already exposed or not eligible.
                onItemPrepared(position)
                // Exposure needs all three: the subclass marks the item eligible, supplies a
                // non-null item, and the item has not been reported yet.
                if (shouldExpose && item != null && !exposedItems.contains(item)) {
                    onItemExposed(position, item)
                    exposedItems.add(item)
                }
            }
    }

    private fun isItemVisible(
        position: Int,
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
    ): Boolean {
        // A position with no laid-out view counts as not visible.
        val holderView = layoutManager.findViewByPosition(position) ?: return false
        val localVisibleRect = Rect()
        // Only fully visible items pass: a 200 px item showing 150 px returns false, as does one
        // that is completely clipped.
        holderView.getGlobalVisibleRect(localVisibleRect).let {
            val itemHeight = holderView.height
            val visibleHeight = localVisibleRect.bottom - localVisibleRect.top
            return it && visibleHeight >= itemHeight
        }
    }

    open fun onItemPrepared(position: Int) {}

    /**
     * The Boolean says whether the position is eligible; the item is the key used for
     * de-duplication.
     */
    abstract fun checkItemExposure(position: Int): Pair<Boolean, T?>

    abstract fun onItemExposed(position: Int, item: T)
}
