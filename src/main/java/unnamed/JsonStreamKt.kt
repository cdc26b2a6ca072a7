/*
 * Reads and writes JSON on JsonFormat through byte streams. The reified helpers look up a
 * serializer in the format's serializers module and pass it to the functions that take an explicit
 * strategy. Encoding goes through a char buffer writer that is flushed even if encoding throws.
 * Decoding reads through a char buffer reader.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.internal.WriteMode

@ExperimentalSerializationApi
inline fun <reified T> JsonFormat.decodeFromStream(stream: InputStream): T =
    decodeFromStreamWith(SerializerLookup.serializer<T>(this.serializersModule), stream)

@ExperimentalSerializationApi
fun <T> JsonFormat.encodeToStream(
    serializer: SerializationStrategy<T>,
    value: T,
    stream: OutputStream,
) {
    val encoder = CharBufferWriter(stream)

    try {
        // The array has one slot per WriteMode value, sized from the enum, and starts empty.
        val json = StreamingJsonEncoder(encoder, this@encodeToStream, WriteMode.OBJ, arrayOfNulls<JsonEncoder>(WriteMode.values().size))
        json.encodeSerializableValue(serializer, value)
    } finally {
        encoder.flush()
    }
}

@ExperimentalSerializationApi
inline fun <reified T> JsonFormat.encodeToStreamTyped(
    value: T,
    stream: OutputStream
) {
    encodeToStream(SerializerLookup.serializer<T>(serializersModule), value, stream)
}

@ExperimentalSerializationApi
fun <T> JsonFormat.decodeFromStreamWith(
    deserializer: DeserializationStrategy<T>,
    stream: InputStream,
): T {
    val lexer = CharBufferJsonReader(stream)
    val input = StreamingJsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor)
    // The reader is released in also, so this happens only when decoding returns normally, not
    // when it throws.
    return input.decodeSerializableValue(deserializer).also { lexer.release() }
}
