/*
 * Exposes a ClassifierDescriptor from Kotlin's internal reflection descriptors through one
 * read-only property.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor

interface DescriptorHolder {

    val descriptor: ClassifierDescriptor
}
