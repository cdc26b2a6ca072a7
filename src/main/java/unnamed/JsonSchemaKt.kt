package unnamed

val JsonFormat.schemaCache: SchemaCache
    get() = cache

fun validateJson(json: JsonFormat?) {
}
