/*
 * Reports each list item that becomes completely visible in a RecyclerView to a callback, once per
 * key. bind stores the ItemKeyProvider and callback and registers the scroll listener. When
 * scrolling stops, scanVisibleItems maps each fully visible position to a key through the
 * provider. It records new non-empty keys in seenIds, which persists across scans until
 * clearSeenIds. unbind only removes the listener.
 */
package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemKeyProvider
import unnamed.StringDecoder

class ListDataEventHelper {


    var provider: ItemKeyProvider? = null
    var seenIds = arrayListOf<String>()

    var callback:(eventBean: EventBean)->Unit = {}

    fun bind(q: ItemKeyProvider, function:(eventBean: EventBean)->Unit) {
        provider = q
        callback = function
        // The listener fires only when scrolling settles, so items visible right after binding are
        // reported only if scanVisibleItems is called directly.
        q.getListRecyclerView()?.addOnScrollListener(scrollListener)
    }

    fun unbind() {
        provider?.getListRecyclerView()?.removeOnScrollListener(scrollListener)
    }

    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 当不滚动时
                scanVisibleItems()
            }
        }
    }

    fun clearSeenIds() {
        seenIds.clear()
    }

    // Reports each completely visible item key once, until the seen ids are cleared
    fun scanVisibleItems() {
        try {
            val layoutManager = provider?.getListRecyclerView()?.getLayoutManager()
            // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are scanned;
            // any other layout manager reports nothing.
            if (layoutManager is LinearLayoutManager) {
                // With a fully visible range of 3 to 5, the keys at 3, 4 and 5 are checked; if
                // nothing is fully visible, both calls return -1 and the loop checks position -1
                // once.
                var firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                var i = firstVisibleItem
                while (i <= lastVisibleItem) {
                    var key = provider?.getItemKey(i) ?: ""
                    // A null key from the provider becomes empty, so it is skipped and never
                    // stored.
                    if (!seenIds.contains(key) && !TextUtils.isEmpty(key)) {
                        seenIds.add(key)
                        callback.invoke(EventBean(key))
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Keep
    data class EventBean(var beanId: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventBean) return false
            val bean = other as EventBean?
            if (beanId != bean!!.beanId) return false
            return true
        }

        override fun hashCode(): Int {
            return beanId.hashCode()
        }

        override fun toString(): String {
            return StringDecoder.decode("") + beanId + ")"
        }


    }

}
