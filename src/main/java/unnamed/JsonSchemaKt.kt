/*
 * Exposes the library-internal schema cache of a Json instance as a public extension property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.DescriptorSchemaCache

val Json.schemaCache: DescriptorSchemaCache
    get() = _schemaCache

fun validateJson(json: Json?) {
}
