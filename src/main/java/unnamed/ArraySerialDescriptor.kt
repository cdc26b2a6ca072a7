/*
 * Describes Kotlin arrays as list-like serial descriptors named "kotlin.Array" over the given
 * element descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

// Descriptor for arrays
class ArraySerialDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.Array"
}
