/*
 * Serializes Float as a primitive FLOAT kind named kotlin.Float, handing each value straight to
 * encodeFloat and reading it back with decodeFloat, so the format alone decides the
 * representation.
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
internal object FloatSerializer : KSerializer<Float> {
    /**
     * The serial name and kind are what formats and descriptor-based tools see for this type.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()
}
