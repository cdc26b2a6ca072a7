/*
 * Wraps another serializer so JSON can be reshaped as a tree in both directions. Decoding reads
 * the whole element, passes it through transformDeserialize, then decodes it with the wrapped
 * serializer; encoding writes the value to a tree with the wrapped serializer, passes it through
 * transformSerialize and emits the result. Both hooks return the element unchanged unless
 * overridden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.writeJson

public abstract class TransformingSerializer<T : Any>(
  private val tSerializer: KSerializer<T>
) : KSerializer<T> {
  public final override fun deserialize(decoder: Decoder): T {
    // Works only under the Json format, since asJsonDecoder throws for any other decoder.
    val input = decoder.asJsonDecoder()
    val tree = input.decodeJsonElement()
    return input.json.decodeFromJsonElement(tSerializer, transformDeserialize(tree))
  }

  /**
   * Reusing the wrapped serializer's descriptor keeps the transformation invisible to anything
   * inspecting the schema.
   */
  public override val descriptor: SerialDescriptor
    get() = tSerializer.descriptor

  public final override fun serialize(encoder: Encoder, value: T) {
    val output = encoder.asJsonEncoder()
    val tree = output.json.writeJson(value, tSerializer)
    output.encodeJsonElement(transformSerialize(tree))
  }

  public open fun transformDeserialize(element: JsonElement): JsonElement = element
  public open fun transformSerialize(element: JsonElement): JsonElement = element
}
