/*
 * Helpers that recover the KClass stored by withCapturedClass and use it to look up descriptors of
 * polymorphic serializers in a SerialModule. Nullable wrappers are looked through recursively, and
 * a descriptor with no captured class yields an empty list or null.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

internal fun SerialDescriptor.capturedClass(): KClass<*>? = when (this) {
    is CapturedClassDescriptor -> this.kClass
    is NullableSerialDescriptor -> this.original.capturedClass()
    else -> null
}

@ExperimentalSerializationApi
internal fun SerialModule.getPolymorphicDescriptors(descriptor: SerialDescriptor): List<SerialDescriptor> {
    val kClass = descriptor.capturedClass() ?: return emptyList()
    // Takes every serializer registered under that class in the module's serializersByClass map; a
    // class with no entry gives an empty list.
    val serializers = (this as SerialModuleImpl).serializersByClass[kClass]?.values ?: emptyList()
    return serializers.map { it.descriptor }
}

@ExperimentalSerializationApi
internal fun SerialModule.getPolymorphicDescriptor(descriptor: SerialDescriptor): SerialDescriptor? {
    val kClass = descriptor.capturedClass() ?: return null
    return getPolymorphic(kClass)?.descriptor
}

/**
 * Wraps this descriptor together with [context], which [capturedClass] later returns.
 */
internal fun SerialDescriptor.withCapturedClass(context: KClass<*>): SerialDescriptor =
    CapturedClassDescriptor(this, context)

@ExperimentalSerializationApi
internal fun validateDescriptor(descriptor: SerialDescriptor) {}
