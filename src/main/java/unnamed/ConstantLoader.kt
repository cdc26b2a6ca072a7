/*
 * Defines a hook that may load a constant from a serialized function proto, returning it paired
 * with a second value, or null when nothing is loaded.
 */
package unnamed

import kotlin.Pair
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

interface ConstantLoader {
    fun loadConstant(
        proto: ProtoBuf.Function,
        ownerFunction: OwnerDescriptor,
        typeTable: TypeTable,
        typeDeserializer: TypeDeserializer,
    ): Pair<BaseDescriptor.ConstantValue<*>, Any?>?

    companion object {
        // Ignores every argument and returns null, for callers that should load no constants at
        // all.
        private val NONE: ConstantLoader = object : ConstantLoader {
            override fun loadConstant(
                proto: ProtoBuf.Function,
                ownerFunction: OwnerDescriptor,
                typeTable: TypeTable,
                typeDeserializer: TypeDeserializer,
            ): Pair<BaseDescriptor.ConstantValue<*>, Any?>? = null
        }

        fun getNone(): ConstantLoader = NONE

    }
}
