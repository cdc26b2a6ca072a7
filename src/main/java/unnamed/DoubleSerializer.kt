/*
 * Serializes Kotlin Double values as a primitive DOUBLE under the serial name kotlin.Double,
 * passing each value straight to the encoder or decoder. The suppression lets this file call the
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
internal object DoubleSerializer : KSerializer<Double> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    fun encodeDouble(encoder: Encoder, value: Double) = encoder.encodeDouble(value)

    override fun serialize(encoder: Encoder, value: Double) = encodeDouble(encoder, value)
    override fun deserialize(decoder: Decoder): Double = decoder.decodeDouble()
}
