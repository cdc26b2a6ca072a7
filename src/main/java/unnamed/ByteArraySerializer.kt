@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "ABSTRACT_MEMBER_NOT_IMPLEMENTED")

package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.ByteArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.KSerializer

@PublishedApi
internal object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(Byte.serializer()), KSerializer<ByteArray> {
    override fun ByteArray.collectionSize() = size
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeByteElement(descriptor, index))
    }
    override fun empty() = ByteArray(0)
    override fun writeContent(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        for (i in 0 until size) encoder.encodeByteElement(descriptor, i, content[i])
    }
    override fun ByteArray.toBuilder() = ByteArrayBuilder(this)
}
