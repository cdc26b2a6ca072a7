/*
 * Serializes a ByteArray one element at a time for kotlinx.serialization: writeContent encodes the
 * first size bytes, each with its index, and decoding appends each decoded byte to a
 * ByteArrayBuilder, which toBuilder can also seed from an existing array.
 */
package unnamed

import kotlinx.serialization.KSerializer

@PublishedApi
internal object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(BuiltinSerializers.byteSerializer(Byte.Companion)), KSerializer<ByteArray> {
    override fun ByteArray.collectionSize() = size
    override fun readElement(decoder: Decoder2, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeByteElement(descriptor, index))
    }
    override fun emptyArray() = ByteArray(0)
    override fun writeContent(encoder: Encoder2, content: ByteArray, size: Int) {
        for (i in 0 until size) encoder.encodeByteElement(descriptor, i, content[i])
    }
    override fun ByteArray.toBuilder() = ByteArrayBuilder(this)
}
