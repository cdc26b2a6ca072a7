/*
 * Serializes ULong through an inline descriptor backed by Long, so formats store the same 64 bits
 * as a signed long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@ExperimentalUnsignedTypes
@PublishedApi
@ExperimentalSerializationApi
internal object ULongSerializer : KSerializer<ULong> {
    override val descriptor = InlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())

    /**
     * toLong keeps the bits, so ULong.MAX_VALUE is written as -1, and toULong on decode turns -1
     * back into ULong.MAX_VALUE.
     */
    override fun serialize(encoder: Encoder, value: ULong) = encoder.encodeInline(descriptor).encodeLong(value.toLong())

    override fun deserialize(decoder: Decoder): ULong = decoder.decodeInline(descriptor).decodeLong().toULong()
}
