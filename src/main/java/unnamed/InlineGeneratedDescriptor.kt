package unnamed

import kotlin.PublishedApi

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@PublishedApi
internal class InlineGeneratedDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>,
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {
    override val isInline: Boolean = true
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        else -> other is InlineGeneratedDescriptor && this.serialName == (other as SerialDescriptor).serialName
                && other.isInline && 转畅玩转转转转().contentEquals(other.转畅玩转转转转())
                && elementsCount == other.elementsCount
                && (0..<elementsCount).all { getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(it).kind }
    }
    override fun hashCode(): Int = super.hashCode() * 31
}
