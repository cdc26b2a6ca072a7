/*
 * A read-only window over another list; setRange validates the bounds and moves the window, and
 * get shifts each index by the offset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class SubList<E>(private val list: List<E>) : AbstractList<E>(), RandomAccess {
    private var offset: Int = 0
    /**
     * Zero until setRange is called, so a new SubList reads as empty.
     */
    private var _size: Int = 0

    override val size: Int get() = _size

    override fun get(index: Int): E {
        checkElementIndex(index, _size)
        return list[offset + index]
    }

    /**
     * For a list of 10, setRange(2, 5) gives offset 2 and size 3, so get(0) returns the element at
     * 2.
     */
    fun setRange(startIndex: Int, endIndex: Int) {
        checkRangeIndexes(startIndex, endIndex, list.size)
        offset = startIndex
        _size = endIndex - startIndex
    }
}
