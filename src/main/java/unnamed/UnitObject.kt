/*
 * A singleton whose string form matches Kotlin's Unit.
 */
package unnamed

object UnitObject {
    override fun toString() = "kotlin.Unit"
}
