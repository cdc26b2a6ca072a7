/*
 * Builds decoder tags as dotted paths: each element tag joins the current tag, or nothing at top
 * level, with the element name, so nested fields decode under parent.child keys.
 */
package unnamed

import kotlinx.serialization.internal.TaggedDecoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@InternalSerializationApi
internal abstract class AbstractNamingTagger : TaggedDecoder<String>() {
    final override fun SerialDescriptor.getTag(index: Int): String = appendNestedName(getElementName(this, index))

    open fun getElementName(descriptor: SerialDescriptor, index: Int) = descriptor.getElementName(index)

    /**
     * For example, parent "a" and child "b" give "a.b", while an empty parent gives just "b".
     */
    open fun composeName(parentName: String, childName: String) = if (parentName.isEmpty()) childName else "$parentName.$childName"

    fun appendNestedName(nestedName: String) = composeName(currentTagOrNull ?: "", nestedName)
}
