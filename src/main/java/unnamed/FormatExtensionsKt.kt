/*
 * Reified and hex-string helpers for kotlinx.serialization binary and string formats. Each reified
 * overload looks up the serializer for T in the format's own serializersModule, so registrations
 * in that module apply, and then delegates to the overload that takes an explicit serializer. Hex
 * encoding serializes to bytes first and prints them as hex, while hex decoding parses the hex
 * back to bytes and then decodes them. The suppressed visibility checks let the file reach
 * InternalHexConverter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.internal.InternalHexConverter
import kotlinx.serialization.serializer
import java.io.IOException

inline fun <reified T> BinaryFormat.encodeToHexString(value: T): String =
    encodeToHexString(this@encodeToHexString.serializersModule.serializer<T>(), value)

inline fun <reified T : Any> BinaryFormat.decodeFromHexReified(hex: String): T = decodeFromHex(this@decodeFromHexReified.serializersModule.serializer<T>(), hex)

/**
 * The true argument to printHexBinary selects lowercase hex digits for the output.
 */
fun<T> BinaryFormat.encodeToHexString(
    serializer: SerializationStrategy<T>,
    value: T,
): String = InternalHexConverter.printHexBinary(this@encodeToHexString.encodeToByteArray(serializer, value), true)


/**
 * Odd-length or non-hex input is rejected by parseHexBinary before any decoding begins.
 */
fun<T> BinaryFormat.decodeFromHex(
    deserializer: DeserializationStrategy<T>,
    hex: String
): T = this@decodeFromHex.decodeFromByteArray(deserializer, InternalHexConverter.parseHexBinary(hex))

inline fun <reified T> BinaryFormat.decodeFromByteArray(bytes: ByteArray): T =
    decodeFromByteArray(this@decodeFromByteArray.serializersModule.serializer<T>(), bytes)

inline fun <reified T> BinaryFormat.encodeToByteArray(value: T): ByteArray =
    encodeToByteArray(this@encodeToByteArray.serializersModule.serializer<T>(), value)

inline fun <reified T> StringFormat.decodeFromString(string: String): T =
    decodeFromString(this@decodeFromString.serializersModule.serializer<T>(), string)

@Throws(IOException::class)
inline fun <reified T> StringFormat.encodeToString(value: T): String =
    encodeToString(this@encodeToString.serializersModule.serializer<T>(), value)
