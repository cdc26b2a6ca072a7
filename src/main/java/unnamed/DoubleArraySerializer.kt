/*
 * Serializes a DoubleArray one double element at a time, and decodes into a DoubleArrayBuilder
 * that grows with each element read.
 */
package unnamed

import kotlin.PublishedApi
import kotlinx.serialization.KSerializer

@PublishedApi
internal object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.Companion.serializer()),
    KSerializer<DoubleArray> {
    override fun DoubleArray.collectionSize(): Int = size
    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)

    override fun serialize(encoder: Encoder2, content: DoubleArray, size: Int) {
        // Writes only the first size elements, each at its own index; a size above content.size
        // throws while indexing.
        for (i in 0 until size) encoder.encodeDoubleElement(descriptor, i, content[i])
    }

    override fun readElement(decoder: Decoder2, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        // checkIndex is unused and the builder only appends, so each value's position comes from
        // call order.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun empty(): DoubleArray = DoubleArray(0)
}
