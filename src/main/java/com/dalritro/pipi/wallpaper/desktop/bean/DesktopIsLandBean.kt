/*
 * Holds a float position, an integer width and height, and a float scale as mutable fields; @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.dalritro.pipi.wallpaper.desktop.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class DesktopIsLandBean(
    var x: Float,
    var y: Float,
    var width: Int,
    var height: Int,
    var scale: Float
) {
    override fun toString(): String {
        // Each field follows its own decoded label, in declaration order, and a closing
        // parenthesis ends the string.
        return StringDecoder.emptyString("") + x +
                StringDecoder.emptyString("") + y +
                StringDecoder.emptyString("") + width +
                StringDecoder.emptyString("") + height +
                StringDecoder.emptyString("") + scale + ")"
    }
}
