/*
 * Wraps an existing SerialDescriptor under a different serial name. Every other property and
 * element query is forwarded to the wrapped descriptor, so element indices, names, kinds and
 * annotations stay identical to the original.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * equals and hashCode are not overridden, so two wrappers around the same descriptor and name
 * compare by identity only.
 */
@OptIn(ExperimentalSerializationApi::class)
class RenamedSerialDescriptor(override val serialName: String, private val original: SerialDescriptor) :
    SerialDescriptor {
    override val elementsCount: Int
        get() = original.elementsCount
    override val annotations: List<Annotation>
        get() = original.annotations
    override val kind: SerialKind
        get() = original.kind
    override val isInline: Boolean
        get() = original.isInline
    override val isNullable: Boolean
        get() = original.isNullable

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
