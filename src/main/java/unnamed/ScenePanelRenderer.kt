/*
 * Renders a GL scene of a background texture and tilt-driven markers. onSurfaceCreated sets GL
 * state, creates the renderers, loads textures, builds the marker list and looks up the
 * accelerometer. onSurfaceChanged then builds the matrices and adds every marker to the scene at
 * the new size. Each frame draws the stage and overlay first, then the markers. Accelerometer
 * events move the markers through the shared scene, and the synchronized methods guard the
 * elements list shared by these callbacks.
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

class ScenePanelRenderer(val context: Context) :
    GLSurfaceView.Renderer, SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    private var backgroundRenderer: BackgroundRenderer? = null

    private var stageRenderer: BackgroundDrawer? = null

    private var overlayRenderer: FrameRenderer? = null

    private var elementRenderer: ElementRenderer? = null

    private var textureId = 0

    /**
     * Shared by drawing, resizing and sensor callbacks; receives density, size, markers and tilt
     * moves.
     */
    private var scene = ParticleScene()

    private val projectionMatrix = FloatArray(16)

    private val viewMatrix = FloatArray(16)

    /**
     * Maps a material number, as text, to its texture id so each material's texture is loaded once
     * per build.
     */
    private var materialIndex = HashMap<String, Int>()
    private val elements = ArrayList<MarkerPoint>()

    private val modelMatrix = FloatArray(16)
    private val modelViewMatrix = FloatArray(16)

    /**
     * Sets modelViewMatrix to projection times a model shifted down 1.5 and back 5; it must run
     * before updateViewProjection, which overwrites projectionMatrix in place.
     */
    private fun updateModelMatrix() {
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.translateM(modelMatrix, 0, 0f, -1.5f, -5f)
        Matrix.multiplyMM(modelViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0)
    }

    private fun updateViewProjection() {
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.translateM(viewMatrix, 0, 0f, 0f, -2.4f)

        // multiplyMM's result must not overlap its inputs, so the product goes to a temporary
        // array and is then copied back into projectionMatrix.
        val tempMatrix = FloatArray(16)
        Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
        System.arraycopy(tempMatrix, 0, projectionMatrix, 0, 16)
    }

    @Synchronized
    private fun drawElements() {
        // The scene is reset and the target cleared once per frame; each marker is then prepared,
        // drawn at its own index with modelViewMatrix, and composed by the element renderer.
        scene.reset()
        backgroundRenderer?.clear()
        for (element in elements) {
            scene.prepare(element)
            elementRenderer?.setElement(element)
            backgroundRenderer?.draw(modelViewMatrix, element.index)
            elementRenderer?.draw(backgroundRenderer!!)
            elementRenderer?.finish()
        }
    }

    @Synchronized
    private fun buildElements() {
        // Rebuilds from scratch; example: material A with count 2 and B with count 1 gives markers
        // at running indices 0 and 1 sharing A's texture and index 2 with B's, each taking
        // position and angle from that index.
        elements.clear()
        materialIndex.clear()
        for (el in LandingElementStore.getElements2(ShowType.setUp)) {
            val id = el.materialNo.toString()
            if (!materialIndex.containsKey(id)) {
                materialIndex[id] =
                    TextureLoader.loadTexture(LandingElementStore.buildCachePath(id))
            }
            for (i in 0 until el.count) {
                val postionIndex = elements.size
                val position = LandingElementStore.getCyclicSize(postionIndex)
                val angle = LandingElementStore.getStepSize(postionIndex)
                val materialIndex = materialIndex[id]!!
                val element = MarkerPoint(
                    position, angle,
                    materialIndex.toInt()
                )
                elements.add(element)
            }
        }
    }

    private fun prepareFrame() {
        stageRenderer?.clear()
        // The stage uses projectionMatrix, which after onSurfaceChanged also holds the view
        // translation.
        stageRenderer?.draw(projectionMatrix, textureId)
        overlayRenderer?.render(stageRenderer!!)
        overlayRenderer?.present()
    }

    private fun loadTextureId() {
        textureId = TextureLoader.loadTexture(LandingElementStore.getPreviewPath(ShowType.setUp))
    }

    override fun onDrawFrame(gl: GL10?) {
        // The background goes first so the markers drawn next land on top of it.
        prepareFrame()
        drawElements()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    @Synchronized
    override fun onSurfaceChanged(gl: GL10?, w: Int, h: Int) {
        GLES20.glViewport(0, 0, w, h)
        // 45 degree field of view, aspect width over height, near 1 and far 10; for example 1080
        // by 1920 gives an aspect of 0.5625.
        MatrixHelper.perspectiveM(
            projectionMatrix,
            45f,
            (w.toFloat() / h.toFloat()),
            1f,
            10f
        )
        updateModelMatrix()
        updateViewProjection()

        // Every surface change re-adds each marker to the scene at the new size; the listener is
        // removed for that span and then registered again at SENSOR_DELAY_UI.
        sensorManager?.unregisterListener(this)
        scene.setSize(w, h)
        for (element in elements) {
            scene.add(element)
        }
        sensorManager?.registerListener(
            this,
            accelerometer,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    @Synchronized
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Only accelerometer events move markers; for example, readings of 2 and 1 move
                // every marker by x of -7 and y of 3.5.
                val threshold = 3.5f
                val x = -event.values[0] * threshold
                val y = event.values[1] * threshold
                for (e in elements) {
                    scene.move(x, y, e)
                }
            }
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        scene.setDensity(context.resources.displayMetrics.density)
        // The clear color is transparent, and ONE with ONE_MINUS_SRC_ALPHA blends sources as
        // premultiplied alpha.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        overlayRenderer = FrameRenderer()
        stageRenderer = BackgroundDrawer(context)
        // Texture loading needs the GL context, so it runs here on the GL thread, as do the marker
        // textures in buildElements.
        loadTextureId()
        backgroundRenderer = BackgroundRenderer(context)
        elementRenderer = ElementRenderer()
        buildElements()
        // If this lookup yields null, the sensor calls below and in onSurfaceChanged are skipped
        // through the safe calls.
        sensorManager = context.getSystemService(StringDecoder.emptyString("")) as SensorManager?
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
}
