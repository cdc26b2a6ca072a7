package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Long", SerialKinds.LongKind)

    fun encodeLong(encoder: Encoder, value: Long) = encoder.encodeLong(value)

    override fun serialize(encoder: Encoder, value: Long) = encodeLong(encoder, value)
    override fun deserialize(decoder: Decoder): Long = decoder.decodeLong()
}
