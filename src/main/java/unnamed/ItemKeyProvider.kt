package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list whose visible items ListDataEventHelper reports once each, by key. */
interface ItemKeyProvider {
    fun getRecyclerView(): RecyclerView?

    fun getItemKey(position: Int): String
}
