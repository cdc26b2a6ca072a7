/*
 * Defaults every flag to false except isLocked, and DefaultVisibilityFlags uses these defaults
 * unchanged.
 */
package unnamed

interface VisibilityFlags {

    val isHidden get() = false
    val isVisible get() = false
    val isCompact get() = false
    val isLocked get() = true
    val isSelected get() = false
    val isDismissible get() = false

    object DefaultVisibilityFlags : VisibilityFlags
}
