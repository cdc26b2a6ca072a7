package unnamed

import android.content.Context
import android.opengl.GLES20
import com.dream.tmbz.R

/** The textured-quad program (res/raw/va, ri, or another fragment shader over the same inputs): a matrix and a texture per draw. */
open class BackgroundRenderer(vertexSource: String, fragmentSource: String) : FrameBuffer(vertexSource, fragmentSource) {
    private val matrixLocation = GLES20.glGetUniformLocation(program, matrixUniformName)
    private val textureLocation = GLES20.glGetUniformLocation(program, "u_TextureUnit")
    val positionLocation = GLES20.glGetAttribLocation(program, positionAttributeName)
    val texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates")

    constructor(context: Context) : this(read(context, R.raw.va), read(context, R.raw.ri))

    fun clear() = bind()

    /** Sets the matrix and binds [textureId] to unit 0. */
    fun draw(matrix: FloatArray, textureId: Int) {
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(textureLocation, 0)
    }
}
