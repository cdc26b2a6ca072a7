/*
 * Holds two mutable boolean flags, both false by default.
 */
package unnamed

data class PermissionState(
    var backgroundPopPermission: Boolean = false,
    var lockShowPermission: Boolean = false
)
