/*
 * Holds a mutable integer type code with data-class equality and a custom text form.
 */
package unnamed

data class TypeHolder(
    var type: Int = 0
) {
    override fun toString(): String {
        return StringDecoder.emptyString("") + type + ')'
    }
}
