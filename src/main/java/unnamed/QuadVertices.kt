package unnamed

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/** A quad as a triangle strip of (x, y, s, t) vertices, bound to a [BackgroundRenderer]'s attributes. */
open class QuadVertices {
    protected val data = floatArrayOf(-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
    private val buffer: FloatBuffer =
        ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

    fun attach(program: BackgroundRenderer) {
        buffer.clear()
        buffer.put(data).position(0)
        GLES20.glVertexAttribPointer(program.positionLocation, 2, GLES20.GL_FLOAT, false, 16, buffer)
        GLES20.glEnableVertexAttribArray(program.positionLocation)
        buffer.position(2)
        GLES20.glVertexAttribPointer(program.texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, buffer)
        GLES20.glEnableVertexAttribArray(program.texCoordLocation)
    }

    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }
}
