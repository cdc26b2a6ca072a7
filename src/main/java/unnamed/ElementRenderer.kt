/*
 * Computes the corners of a rotated square around a marker point into the inherited vertex array,
 * then binds the program and draws; finish unbinds the texture. prepare sets the corners that draw
 * then uses.
 */
package unnamed

import android.opengl.GLES20

/** The quad of one falling element, placed at the element's position and turned by its body's angle. */
class ElementRenderer(private val halfSize: Float = 0.3f) : QuadVertices() {

    fun prepare(point: MarkerPoint) {
        val angle = (point.icon?.angle ?: 0f).toDouble()
        val cos = (Math.cos(angle) * halfSize).toFloat()
        val sin = (Math.sin(angle) * halfSize).toFloat()
        val corners = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        for (i in 0 until 4) {
            val cx = corners[i * 2]
            val cy = corners[i * 2 + 1]
            // This is a 2D rotation of each corner (±1, ±1) scaled by halfSize; for example, angle
            // 0 puts the first corner at (x - 0.3, y - 0.3). Each vertex spans four floats, and
            // only its first two are written.
            data[i * 4] = point.x + cx * cos - cy * sin
            data[i * 4 + 1] = point.y + cx * sin + cy * cos
        }
    }

    fun setElement(point: MarkerPoint) = prepare(point)

    fun draw(program: BackgroundRenderer) {
        attach(program)
        draw()
    }

    fun finish() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
}
