package unnamed

import android.content.Context
import android.opengl.GLES20
import android.util.Log

/**
 * A linked GL program built from a vertex and a fragment shader, with the names of the attributes and uniforms
 * that the textured-quad shaders (res/raw/va, ri) declare.
 */
open class FrameBuffer(vertexSource: String, fragmentSource: String) {
    protected val matrixUniformName = "u_Matrix"
    protected val positionAttributeName = "a_Position"

    val program: Int = link(compile(GLES20.GL_VERTEX_SHADER, vertexSource), compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource))

    constructor(context: Context, vertexRes: Int, fragmentRes: Int) : this(read(context, vertexRes), read(context, fragmentRes))

    /** Makes this program the current one. */
    fun bind() {
        GLES20.glUseProgram(program)
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) Log.w("FrameBuffer", GLES20.glGetShaderInfoLog(shader))
        return shader
    }

    private fun link(vertex: Int, fragment: Int): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        return program
    }

    companion object {
        fun read(context: Context, res: Int): String =
            context.resources.openRawResource(res).bufferedReader().use { it.readText() }
    }
}
