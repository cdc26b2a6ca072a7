/*
 * Draws a layered parallax wallpaper with OpenGL ES 2. onSurfaceCreated builds the shader program,
 * loads one texture per layer and only then calls the host's startRendering. Each onDrawFrame
 * reads the sensor listener's current tilt and draws the layers in list order, each through its
 * own shift matrix. bind must come before the surface is created, because startRendering is called
 * only there. The tilt is read on every frame, so a listener set later still takes effect. release
 * stops the sensor and drops both references.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 4D 壁纸：几层图片从后到前叠画，每层随设备倾斜错开不同的距离，形成景深。
 * 纹理就绪后通知 [Host] 开始按帧绘制。
 */
class GLRenderer(private val context: Context, private val options: ThemeConfig.Options) : GLSurfaceView.Renderer {

    interface Host {
        fun startRendering()
    }

    private var host: Host? = null
    private var sensorListener: MySensorEventListener? = null
    private var program: BackgroundRenderer? = null
    private val quad = FrameRenderer()
    private var textures = IntArray(0)
    private val matrix = FloatArray(16)

    fun bind(host: Host) {
        this.host = host
    }

    fun setSensorListener(listener: MySensorEventListener?) {
        sensorListener = listener
    }

    /** 停止跟随传感器，解除与宿主的关联 */
    fun release() {
        sensorListener?.stop()
        sensorListener = null
        host = null
    }

    /** 第 [layer] 层在倾斜 ([tiltX], [tiltY]) 时的变换：放大留出移动余量后平移 */
    fun layerMatrix(layer: Int, tiltX: Float, tiltY: Float): FloatArray {
        // The returned array is shared and overwritten by the next call, so each result must be
        // used before layerMatrix runs again, as onDrawFrame does. With a full-screen quad and
        // shift 0.05, the layer is scaled to 1.1 and at full tilt 1 moves by 0.1, so its enlarged
        // edge just stays off screen.
        val shift = options.shifts[layer]
        Matrix.setIdentityM(matrix, 0)
        Matrix.translateM(matrix, 0, tiltX * shift * 2f, tiltY * shift * 2f, 0f)
        Matrix.scaleM(matrix, 0, 1f + shift * 2f, 1f + shift * 2f, 1f)
        return matrix
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glEnable(GLES20.GL_BLEND)
        // This is premultiplied-alpha blending: transparent parts of a front layer let the layers
        // drawn before it show through.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        program = BackgroundRenderer(context)
        textures = IntArray(options.layers.size) { TextureLoader.loadTexture(options.layers[it]) }
        host?.startRendering()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // Frames that come before onSurfaceCreated has built the program draw nothing.
        val program = program ?: return
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        program.bind()
        // Without a sensor listener every layer sits at zero tilt, centred.
        val tiltX = sensorListener?.tiltX ?: 0f
        val tiltY = sensorListener?.tiltY ?: 0f
        for (i in textures.indices) {
            program.draw(layerMatrix(i, tiltX, tiltY), textures[i])
            quad.attach(program)
            quad.draw()
        }
    }
}
