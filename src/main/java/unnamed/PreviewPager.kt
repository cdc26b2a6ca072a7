package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Pages a preview list vertically one item at a time from [start]; [onSettled] gets each item that comes to rest. */
fun RecyclerView.pageVertically(listAdapter: RecyclerView.Adapter<*>, start: Int, onSettled: (Int) -> Unit) {
    val pager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    layoutManager = pager
    adapter = listAdapter
    PagerSnapHelper().attachToRecyclerView(this)
    scrollToPosition(start)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) onSettled(pager.findFirstCompletelyVisibleItemPosition())
        }
    })
    post { onSettled(start) }
}
