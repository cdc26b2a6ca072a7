/*
 * Holds one process-wide Boolean, false until a caller sets enabled.
 */
package unnamed

object FlagHolder {

    var enabled: Boolean = false

}
