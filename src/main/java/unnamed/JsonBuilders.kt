/*
 * Builds Json formats that start from an existing format's settings, and adds reified helpers that
 * convert values to and from JsonElement trees. The suppression lets buildJson call the library's
 * internal JsonBuilder and JsonImpl constructors directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonImpl
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

private const val DEFAULT_INDENT = "    "

private const val CLASS_DISCRIMINATOR: String = "type"

/**
 * Creates a format instance configured by [builderAction], starting from the settings of [from].
 */
public fun buildJson(
    from: Json = Json.Default,
    builderAction: JsonBuilder.() -> Unit
): Json {
    val builder = JsonBuilder(from)
    builder.builderAction()
    // build runs after the action, so the resulting configuration includes every change the action
    // made.
    val conf = builder.build()
    return JsonImpl(conf, builder.serializersModule)
}

public inline fun <reified T> Json.encodeToJsonElement(value: T): JsonElement =
    encodeToJsonElement(serializersModule.serializer(typeOf<T>()), value)

public inline fun <reified T> Json.decodeFromJsonElement(json: JsonElement): T =
    this.decodeFromJsonElement(serializersModule.serializer<T>(), json)
