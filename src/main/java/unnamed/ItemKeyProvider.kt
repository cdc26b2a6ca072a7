package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list whose visible items ListDataEventHelper reports once each, by key. */
interface ItemKeyProvider {
    /** Not getRecyclerView: a list adapter (BaseQuickAdapter) has that one final. */
    fun getListRecyclerView(): RecyclerView?

    fun getItemKey(position: Int): String
}
