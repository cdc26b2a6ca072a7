package unnamed

import kotlin.math.hypot

/** One cell of the text lock's 3x3 grid: its place, radius, text and whether the finger has touched it. */
class LockViewModel(id: Int, hp: Int, vp: Int, cx: Float, cy: Float, ur: Float, text: String) {
    val index = id
    val column = hp
    val row = vp
    val centerX = cx
    val y = cy
    val radius = ur
    var isHit = false
    private var label = text
    val text: String get() = label

    fun setText(text: String) {
        label = text
    }

    fun hitTest(x: Float, y: Float) = hypot(x - centerX, y - this.y) <= radius
}
