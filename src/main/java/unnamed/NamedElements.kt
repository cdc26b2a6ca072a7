/*
 * An interface for types that expose their element names as a set of strings.
 */
package unnamed

internal interface NamedElements {
    val names: Set<String>
}
