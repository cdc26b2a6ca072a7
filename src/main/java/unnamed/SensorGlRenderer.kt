/*
 * Renders a preview with OpenGL ES 2.0: a background texture first, then each particle drawn with
 * its material texture, with particle positions pushed around by the accelerometer. GL objects and
 * the particle list are built in onSurfaceCreated. Layout and sensor registration happen in
 * onSurfaceChanged, and each frame draws background then particles. The sensor callback and the GL
 * thread both touch the particle list, so the methods that use it are synchronized on this
 * renderer.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class SensorGlRenderer(val context: Context) : GLSurfaceView.Renderer, SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    // --- 基础变换与视口矩阵 ---
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private var backgroundTexture = 0

    // --- 核心渲染组件 ---
    private var shaderProgram: BackgroundRenderer? = null
    private var backgroundDrawer: BackgroundDrawer? = null
    private var frameRenderer: FrameRenderer? = null
    private var particleDrawer: ElementRenderer? = null

    // --- 粒子与模型矩阵 ---
    private var particleScene: ParticleScene = ParticleScene()
    private var materialTextureIds = hashMapOf<String, Int>()
    private val particles = mutableListOf<MarkerPoint>()
    private val modelMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Synchronized with rebuildParticles, onSurfaceChanged and drawParticles, so particles are
     * never moved while the list is rebuilt, re-placed or drawn.
     */
    @Synchronized
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val gravityX = event.values[0]
        val gravityY = event.values[1]
        // Tilt becomes a push proportional to gravity: a reading of 2 on x gives inertiaX -7, and
        // 2 on y gives inertiaY 7.
        val inertiaX = -gravityX * 3.5f // 镜像水平转向
        val inertiaY = gravityY * 3.5f
        particles.forEach { point -> particleScene.move(inertiaX, inertiaY, point) }
    }

    @Synchronized
    override fun onSurfaceChanged(p0: GL10?, screenW: Int, screenH: Int) {
        GLES20.glViewport(0, 0, screenW, screenH)
        val aspectRatio = screenW.toFloat() / screenH.toFloat()
        MatrixHelper.perspective(projectionMatrix, 45f, aspectRatio, 1f, 10f)
        // 初始化基础相机空间
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.translateM(modelMatrix, 0, 0f, -1.5f, -5f) // Y轴下移 1.5
        // mvpMatrix, used for the particles, is the projection times a model shift of 1.5 down and
        // 5 back.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0)

        // 整体再向后推 2.4 个单位
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.translateM(viewMatrix, 0, 0f, 0f, -2.4f)
        // projectionMatrix becomes projection times view and is what the background drawer gets;
        // the temp array keeps the product from being written into one of its own operands.
        val tempProj = FloatArray(16)
        Matrix.multiplyMM(tempProj, 0, projectionMatrix, 0, viewMatrix, 0)
        System.arraycopy(tempProj, 0, projectionMatrix, 0, 16)
        // The listener is dropped while particles are re-placed for the new size, then registered
        // again at UI rate; the first registration also happens here.
        sensorManager?.unregisterListener(this)
        particleScene.setSize(screenW, screenH)
        particles.forEach { point ->
            particleScene.place(point)
        }
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * Runs on the GL thread with a current context, so shader, drawer and texture creation belong
     * here rather than in the constructor.
     */
    override fun onSurfaceCreated(p0: GL10?, config: EGLConfig?) {
        particleScene.setDensity(context.resources.displayMetrics.density)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        frameRenderer = FrameRenderer()
        backgroundDrawer = BackgroundDrawer(context)
        loadPreviewTexture()
        shaderProgram = BackgroundRenderer(context)
        particleDrawer = ElementRenderer()
        rebuildParticles()
        // 挂载传感器
        sensorManager = context.getSystemService(StringDecoder.decode("")) as SensorManager?
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun onDrawFrame(p0: GL10?) {
        updateBackground()
        drawParticles()
    }

    @Synchronized
    private fun rebuildParticles() {
        particles.clear()
        materialTextureIds.clear()
        LandingElementStore.getElements2(ShowType.preview).forEach { bean ->
            val no = bean.materialNo.toString()
            if (!materialTextureIds.containsKey(no)) {
                materialTextureIds[no] = TextureLoader.loadTexture(
                    LandingElementStore.buildCachePath(no)
                )
            }
            for (i in 0 until bean.count) {
                val pointNo = particles.size
                val point = MarkerPoint(
                    LandingElementStore.getCyclicSize(pointNo),
                    LandingElementStore.getStepSize(pointNo),
                    materialTextureIds[no]!!,
                )
                particles.add(point)
            }
        }
    }

    /**
     * Drawn before the particles each frame, so the blended particles sit on top; the frame
     * renderer pass runs only once it exists.
     */
    private fun updateBackground() {
        backgroundDrawer?.bind()
        backgroundDrawer?.draw(projectionMatrix, backgroundTexture)
        if (frameRenderer != null) {
            frameRenderer!!.bind(backgroundDrawer!!)
            frameRenderer!!.render()
        }
    }

    private fun loadPreviewTexture() {
        // 加载预览图纹理
        backgroundTexture = TextureLoader.loadTexture(
            LandingElementStore.getPreviewPath(ShowType.preview)
        )
    }

    @Synchronized
    private fun drawParticles() {
        // The scene is reset once per frame, then each point is selected before its geometry is
        // prepared and drawn with the shared shader.
        particleScene.reset()
        shaderProgram?.bind()
        particles.forEach { point ->
            particleScene.select(point)
            particleDrawer?.prepare(point)
            shaderProgram?.draw(mvpMatrix, point.index)
            particleDrawer?.attach(shaderProgram!!)
            particleDrawer?.draw()
        }
    }
}
