/*
 * Declares a sealed ArrayKind of SerialKind with four singleton subtypes, marked experimental.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class ArrayKind : SerialKind() {

    object ELEMENT : ArrayKind()

    object CONTEXTUAL : ArrayKind()

    object CLASS : ArrayKind()

    object TUPLE : ArrayKind()
}
