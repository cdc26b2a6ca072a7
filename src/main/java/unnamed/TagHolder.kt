/*
 * Wraps a mutable Int tag whose value alone decides equality and hash; toString puts a decoded
 * prefix before it.
 */
package unnamed

data class TagHolder(var tag: Int = 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagHolder) return false
        return this.tag == other.tag
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun toString(): String {
        return StringDecoder.decode("") + tag + ")"
    }
}
