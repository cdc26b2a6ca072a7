/*
 * Wraps the shader program that FrameBuffer builds from two raw resources, reading its uniform and
 * attribute locations once in property initializers, which need the superclass to have linked the
 * program already.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import com.dream.tmbz.R

class TextureShaderProgram(context: Context) : FrameBuffer(context, R.raw.va, R.raw.ri) {
    private var uniformLocation: Int = GLES20.glGetUniformLocation(program, matrixUniformName)

    private val textureUniformName = StringDecoder.decode("")
    private var textureUniformLocation: Int =
        GLES20.glGetUniformLocation(program, textureUniformName)

    var positionAttributeLocation: Int =
        GLES20.glGetAttribLocation(program, positionAttributeName)
        private set

    val texCoordAttributeName = StringDecoder.decode("")
    var texCoordAttributeLocation =
        GLES20.glGetAttribLocation(program, texCoordAttributeName)
        private set

    /**
     * Texture unit 0 and the sampler value 0 must agree; glUniform1i targets the program currently
     * in use.
     */
    fun bindTexture(textureId: Int) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(textureUniformLocation, 0)
    }
}
