package unnamed

import kotlin.reflect.typeOf

private const val DEFAULT_INDENT = "    "

private const val CLASS_DISCRIMINATOR: String = "type"

/**
 * Creates a format instance configured by [builderAction], starting from the settings of [from].
 */
public fun buildJson(
    from: JsonFormat = JsonFormat.Default,
    builderAction: JsonFormatBuilder.() -> Unit
): JsonFormat {
    val builder = JsonFormatBuilder(from)
    builder.builderAction()
    val conf = builder.构建()
    return JsonFormatImpl(conf, builder.module)
}

public inline fun <reified T> JsonFormat.encodeToJsonElement(value: T): JsonNode =
    encodeToJsonElement(module.serializerFor(typeOf<T>()), value)

public inline fun <reified T> JsonFormat.decodeFromJsonElement(json: JsonNode): T =
    this.decodeFromJsonElement(module.serializerFor(typeOf<T>()), json)
