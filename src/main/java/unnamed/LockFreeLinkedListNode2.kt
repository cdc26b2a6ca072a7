@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.assert
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * 双向链表节点基类。
 *
 * _next 指向下一个节点，被置为 [Removed] 时表示节点已关闭；_prev 指向上一个节点。
 * 两个指针通过 [AtomicReferenceFieldUpdater] 原子更新。
 */
internal abstract class LockFreeLinkedListNode2<N : LockFreeLinkedListNode2<N>>(prev: N?) {

    private companion object {
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                LockFreeLinkedListNode2::class.java, Any::class.java, "_next")
        val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                LockFreeLinkedListNode2::class.java, Any::class.java, "_prev")
    }

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    /**
     * 返回从下一个节点起第一个未被移除的节点。
     */
    private fun findNextAlive(): N {
        assert { !isDetached }
        var n = next!!
        while (n.isRemoved) n = n.next!!
        return n
    }

    /**
     * 返回从上一个节点起第一个未被移除的节点；没有时为 `null`。
     */
    @Suppress("UNCHECKED_CAST")
    private fun findPrevAlive(): N? {
        var n = prev
        while (n != null && n.isRemoved) n = n._prev as N?
        return n
    }

    private val nextRaw: Any? get() = _next

    /**
     * Returns previous node.
     */
    @Suppress("UNCHECKED_CAST")
    val prev: N? get() = _prev as N?

    /**
     * Returns next node or `null` if this node is closed or has no next node yet.
     */
    @Suppress("UNCHECKED_CAST")
    val next: N? get() {
        val next = nextRaw
        return if (next === Removed) null else next as N?
    }

    /**
     * Sets [node] as next node if none is set yet; returns `true` on success.
     */
    fun setNext(node: N): Boolean = NEXT_UPDATER.compareAndSet(this, null, node)

    /**
     * Sets `_next` to [Removed] if no next node is set yet; returns `true` on success.
     */
    fun markRemoved(): Boolean = NEXT_UPDATER.compareAndSet(this, null, Removed)

    /**
     * Links the alive neighbours of this removed node to each other,
     * retrying until neither of them is removed.
     */
    fun correctPrev() {
        assert { isRemoved }
        assert { !isDetached }
        while (true) {
            val prev = findPrevAlive()
            val next = findNextAlive()
            next._prev = prev
            if (prev != null) prev._next = next
            if (!next.isRemoved && (prev == null || !prev.isRemoved)) return
        }
    }

    /**
     * Returns `true` if this node is marked as removed.
     */
    abstract val isRemoved: Boolean

    val isDetached get() = next == null

    /**
     * Clears prev pointer of this node.
     */
    fun clearPrev() {
        PREV_UPDATER.lazySet(this, null)
    }

    /**
     * Returns next node, or calls [default] if this node is closed.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun getNextOrElse(default: () -> Nothing): N? {
        val next = nextRaw
        if (next === Removed) default()
        return next as N?
    }
}
