package unnamed

import kotlin.jvm.JvmField

internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"

    // Returns null when given this symbol itself, else the element cast to T.
    @Suppress("UNCHECKED_CAST")
    fun <T> castUnlessSelf(element: Any?): T {
        if (element === this) return null as T
        return element as T
    }
}
