package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Told when the list it belongs to starts or stops scrolling. */
interface ScrollStateListener {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
}
