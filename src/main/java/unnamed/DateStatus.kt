/*
 * Mutable date string paired with a pop flag, defaulting to empty and false.
 */
package unnamed

data class DateStatus(
    var date: String = "",
    var isPop: Boolean = false
)
