/*
 * Wraps a SerialDescriptor to mark it nullable. Most queries go straight to the wrapped
 * descriptor, but the serial name gains a trailing question mark, so "Int" becomes "Int?", and
 * isNullable is always true. Equality and hashing depend only on the wrapped descriptor, so two
 * wrappers of equal descriptors compare equal. The file-level suppression lets the code call the
 * library's internal cachedSerialNames.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.internal.cachedSerialNames
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class NullableSerialDescriptor(
    internal val original: SerialDescriptor
) : SerialDescriptor, NamedElements {
    override val serialName: String = "${original.serialName}?"
    /**
     * Computed once, at construction, from the wrapped descriptor, so later reads reuse the same
     * set.
     */
    override val names: Set<String> = original.cachedSerialNames()
    override val annotations: List<Annotation>
        get() = original.annotations
    override val kind: SerialKind
        get() = original.kind
    override val isInline: Boolean
        get() = original.isInline

    @ExperimentalSerializationApi
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override val elementsCount: Int
        get() = original.elementsCount

    @ExperimentalSerializationApi
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    @ExperimentalSerializationApi
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    @ExperimentalSerializationApi
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override val isNullable: Boolean
        get() = true

    @ExperimentalSerializationApi
    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived only from the wrapped descriptor, which matches equals; for example, a wrapped
        // hash of 5 gives 155.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
