/*
 * Presents one primitive node as a single-element input. The constructor pushes the "primitive"
 * tag, decodeElementIndex always answers 0, and currentElement returns that node for the tag.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * Reads a single primitive value, stored under the fixed "primitive" tag.
 */
class PrimitiveJsonEncoder(json: JsonFormat, private val primitiveValue: JsonPrimitiveNode) : TreeJsonDecoder(json, primitiveValue) {

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0

    init {
        pushTag("primitive")
    }

    override fun rootValue(): JsonPrimitiveNode = primitiveValue

    override fun currentElement(tag: String): JsonNode {
        // The tag is compared by reference (===). The interned literal pushed in init passes, and
        // any other tag throws IllegalArgumentException.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return rootValue()
    }
}
