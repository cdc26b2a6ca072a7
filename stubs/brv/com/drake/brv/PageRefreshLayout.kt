// Stand-in for BRV's PageRefreshLayout (com.drake.brv, served by no registry): a SmartRefreshLayout that pages its
// RecyclerView's BindingAdapter: a refresh runs the onRefresh block from the first page, scrolling to the end
// runs it again for the next page while the last addData said there is more.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Load more comes from a scroll listener here, not from SmartRefreshLayout's load-more footer as
 * in the real BRV layout, and no empty, error or loading state views are shown.
 */
open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    var index = START_INDEX
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var hasMore = true
    private var loading = false
    private var watched: RecyclerView? = null

    init {
        setOnRefreshListener {
            index = START_INDEX
            loading = true
            onRefresh?.invoke(this)
        }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = recyclerView(this)?.adapter as? BindingAdapter
            ?: throw NullPointerException("PageRefreshLayout needs a RecyclerView set up with a BindingAdapter")
        if (index == START_INDEX) adapter.models = data else adapter.addModels(data)
        this.hasMore = adapter.hasMore()
        index += 1
        finish()
    }

    /**
     * success is ignored here, so a failed page ends like a good one, whereas the real layout ends
     * the refresh as failed.
     */
    fun finish(success: Boolean = true) {
        loading = false
        finishRefresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rv = recyclerView(this) ?: return
        if (rv == watched) return
        watched = rv
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !loading && (dy > 0 || dx > 0) && !recyclerView.canScrollVertically(1)
                    && !recyclerView.canScrollHorizontally(1)) {
                    loading = true
                    onRefresh?.invoke(this@PageRefreshLayout)
                }
            }
        })
    }

    private fun recyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) recyclerView(view.getChildAt(i))?.let { return it }
        return null
    }

    private companion object {
        const val START_INDEX = 1
    }
}
