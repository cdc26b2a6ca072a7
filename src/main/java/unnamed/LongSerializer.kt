/*
 * Serializes Kotlin Long values as a primitive LONG under the serial name kotlin.Long, passing
 * each value straight to the encoder or decoder. The suppression lets this file call the
 * library-internal PrimitiveSerialDescriptor factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.internal.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG)

    fun encodeLong(encoder: Encoder, value: Long) = encoder.encodeLong(value)

    override fun serialize(encoder: Encoder, value: Long) = encodeLong(encoder, value)
    override fun deserialize(decoder: Decoder): Long = decoder.decodeLong()
}
