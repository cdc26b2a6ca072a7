/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, with the smallest at slot
 * 0. Every swap rewrites each node's stored index, so remove(node) reaches its slot directly.
 * Public methods lock on the heap; add, peek and removeAt take no lock and run inside those locked
 * callers.
 */
package unnamed

import kotlin.PublishedApi
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
public open class PriorityHeap<T> where T : HeapNode, T : Comparable<T> {
    /**
     * Allocated on first add; indices below size hold non-null nodes, and the rest are null.
     */
    private var items: Array<T?>? = null

    @Volatile
    private var _size = 0

    public var size: Int
        get() = _size
        private set(value) {
            _size = value
        }

    public val isEmpty: Boolean get() = size == 0

    public fun addLocked(node: T)
            = synchronized(this) { add(node) }

    /**
     * The condition sees the current minimum, or null when the heap is empty, under the same lock
     * as the insert.
     */
    public inline fun addLastIf(node: T, cond: (T?) -> Boolean): Boolean
            = synchronized(this) {
        if (cond(peek())) {
            add(node)
            true
        } else {
            false
        }
    }

    @PublishedApi
    internal fun add(node: T) {
        // A node may belong to only one heap; a set heap field means it is already placed.
        if (Assertions.assertionsEnabled() && node.heap != null) throw AssertionError()
        node.heap = this
        val array = grow()
        // Post-increment yields the old size as the new slot: with three nodes, the new one lands
        // at index 3.
        val i = size++
        array[i] = node
        node.index = i
        siftUp(i)
    }

    @PublishedApi
    internal fun peek(): T? = items?.get(0)
    
    public fun peekLocked(): T? 
            = synchronized(this) { peek() }


    public fun poll(): T? = synchronized(this) {
        if (size > 0) removeAt(0) else null
    }

    public inline fun removeFirstIf(predicate: (T) -> Boolean): T?
            = synchronized(this) {
        val first = peek() ?: return null
        if (predicate(first)) removeAt(0) else null
    }

    public fun find(predicate: (T) -> Boolean): T?
            = synchronized(this) {
        for (i in 0 until size) {
            val value = items?.get(i)!!
            if (predicate(value)) return value
        }
        null
    }

    public fun clear()
            = synchronized(this) {
        items?.fill(null)
        _size = 0
    }

    public fun remove(node: T): Boolean
        = synchronized(this) {
        if (node.heap == null) return false
        val index = node.index
        if (Assertions.assertionsEnabled() && index < 0) throw AssertionError()
        removeAt(index)
        return true
    }

    @PublishedApi
    internal fun removeAt(index: Int): T 
    {
        if (Assertions.assertionsEnabled() && size <= 0) throw AssertionError()
        val array = items!!
        --size
        // The last node fills the hole; for example, removing index 1 with five nodes moves index
        // 4 into slot 1, and if the removed node was last, nothing moves.
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            // A node from another subtree may be smaller than its new parent and rise, or larger
            // than a child and sink.
            if (index > 0 && array[index]!! < array[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }
        // The removed node now sits just past the heap; it is detached and its slot is nulled.
        val result = array[size]!!
        if (Assertions.assertionsEnabled() && result.heap !== this) throw AssertionError()
        result.heap = null
        result.index = -1
        array[size] = null
        return result
    }

    private fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val array = items!!
            val p = (i - 1) / 2
            if (array[p]!! <= array[i]!!) return
            swap(i, p)
            i = p
        }
    }

    private fun siftDown(index: Int) {
        var i = index
        while (true) {
            val left = 2 * i + 1 // left child index
            if (left >= size) return // node is a leaf
            val array = items!!
            val right = left + 1 // right child index
            var min = left // left child is minimal
            if (right < size && array[right]!! < array[left]!!) min = right // right child is minimal
            if (array[i]!! <= array[min]!!) return // node is not greater than its smaller child
            swap(i, min)
            i = min
        }
    }

    private fun grow() : Array<T?> {
        var array = items
        if (array == null) {
            array = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = array
        } else if (size >= array.size) {
            // Doubles capacity once full, for example growing from 4 to 8 slots when a fifth node
            // is added.
            array = array.copyOf(size * 2)
            items = array
        }
        return array
    }

    private fun swap(i: Int, j: Int) {
        val array = items!!
        val ni = array[j]!!
        val nj = array[i]!!
        array[i] = ni
        array[j] = nj
        ni.index = i
        nj.index = j
    }
}
