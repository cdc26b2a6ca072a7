/*
 * Builds a JSON object from a map encoding whose entries arrive as alternating key and value
 * elements. The key element's content is held until its value arrives, and then the pair is stored
 * in the current map.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonObjectWriter(json: JsonFormat, nodeConsumer: (JsonElement) -> Unit) :
        MapTreeEncoder(json, nodeConsumer) {
    /**
     * Assigned by a key element before any value element reads it.
     */
    private lateinit var tag: String
    private var expectingKey = true

    // Map entries arrive as alternating key and value elements
    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) {
            when (element) {
                is JsonPrimitive -> {
                    tag = element.content
                    expectingKey = false
                }
                is JsonObject -> throw invalidKeyKindException(ObjectElementSerializer.descriptor)
                is JsonArray -> throw invalidKeyKindException(ArrayElementSerializer.descriptor)
            }
        } else {
            getCurrentMap()[tag] = element
            expectingKey = true
        }
    }

    /**
     * Wraps whatever map has been filled so far.
     */
    override fun build(): JsonElement = JsonObject(getCurrentMap())
}
