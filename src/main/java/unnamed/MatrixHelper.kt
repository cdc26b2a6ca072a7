package unnamed

/** Projection matrices for the GL renderers. */
object MatrixHelper {

    /** A perspective projection of [yFovDegrees] into [m] (column-major, as android.opengl.Matrix). */
    fun perspectiveM(m: FloatArray, yFovDegrees: Float, aspect: Float, near: Float, far: Float) {
        val a = (1.0 / Math.tan(Math.toRadians(yFovDegrees / 2.0))).toFloat()
        m.fill(0f)
        m[0] = a / aspect
        m[5] = a
        m[10] = -((far + near) / (far - near))
        m[11] = -1f
        m[14] = -((2f * far * near) / (far - near))
    }

    fun perspective(m: FloatArray, yFovDegrees: Float, aspect: Float, near: Float, far: Float) =
        perspectiveM(m, yFovDegrees, aspect, near, far)
}
