/*
 * Marks a plugin-generated descriptor with exactly one element as inline and compares such
 * descriptors by structure rather than by identity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")

package unnamed

import kotlinx.serialization.internal.GeneratedSerializer
import kotlin.PublishedApi

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@PublishedApi
internal class InlineGeneratedDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>,
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {
    override val isInline: Boolean = true
    /**
     * Two descriptors are equal when both are this class and share serial name, type-parameter
     * descriptors and element count, and each element matches by serial name and kind. For
     * example, two wrappers with the same name over an Int element compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        else -> other is InlineGeneratedDescriptor && this.serialName == (other as SerialDescriptor).serialName
                && other.isInline && typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)
                && elementsCount == other.elementsCount
                && (0 until elementsCount).all { getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(it).kind }
    }
    override fun hashCode(): Int = super.hashCode() * 31
}
