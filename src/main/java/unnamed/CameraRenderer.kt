/*
 * Renders the back camera's live preview full-screen in a GLSurfaceView. onSurfaceCreated creates
 * an external OES texture on the GL thread and passes it to openCamera, which wraps it in a
 * SurfaceTexture for the camera to fill. Each new frame asks glView to render. onDrawFrame latches
 * the newest frame into that texture and draws it on a quad through the rotation matrix. release
 * stops the preview and frees both camera and SurfaceTexture; openCamera calls it first, so
 * reopening never leaves an older camera open.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.Log
import com.dream.tmbz.R
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 透视壁纸：把后置摄像头的画面铺满桌面。摄像头在 GL 线程建好外部纹理后打开，有新画面时请 [glView] 重画。
 */
class CameraRenderer(private val context: Context, private val glView: GLSurfaceView?) : GLSurfaceView.Renderer {

    /**
     * Readable from outside so callers can tell whether a camera is open; only openCamera and
     * release change it.
     */
    var camera: Camera? = null
        private set
    private var surfaceTexture: SurfaceTexture? = null
    private var program: BackgroundRenderer? = null
    private val quad = FrameRenderer()
    // 后置摄像头的画面是横向的，转正后铺满竖屏
    private val matrix = FloatArray(16).also {
        Matrix.setIdentityM(it, 0)
        // Rotating by -90° about z maps (x, y) to (y, -x), so for example (1, 0) becomes (0, -1).
        Matrix.rotateM(it, 0, -90f, 0f, 0f, 1f)
    }
    private var texture = 0

    /** 打开后置摄像头，预览画面送入纹理 [textureId] */
    fun openCamera(textureId: Int) {
        // Releasing first matters when the GL surface is recreated, because a camera that is still
        // open cannot be opened again.
        release()
        try {
            val texture = SurfaceTexture(textureId)
            texture.setOnFrameAvailableListener { glView?.requestRender() }
            surfaceTexture = texture
            // Camera.open() returns null when there is no back camera; camera then stays null and
            // nothing reaches the texture.
            camera = Camera.open()?.apply {
                setPreviewTexture(texture)
                startPreview()
            }
        } catch (e: Exception) {
            // A busy or unavailable camera is only logged, and the half-built state is released.
            Log.w("CameraRenderer", e)
            release()
        }
    }

    /** 关闭摄像头 */
    fun release() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
        surfaceTexture?.release()
        surfaceTexture = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        // CAMERA_SHADER samples through samplerExternalOES, because camera frames live in an
        // external texture that a plain sampler2D cannot read.
        program = BackgroundRenderer(FrameBuffer.read(context, R.raw.va), CAMERA_SHADER)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // The camera opens here, once the texture exists in this GL context.
        openCamera(texture)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // Until onSurfaceCreated has built the program, frames are skipped.
        val program = program ?: return
        // This must run on the GL thread before drawing so the texture holds the latest preview
        // frame.
        surfaceTexture?.updateTexImage()
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        program.bind()
        program.draw(matrix, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        quad.attach(program)
        quad.draw()
    }

    companion object {
        private const val CAMERA_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES u_TextureUnit;
            varying vec2 v_TextureCoordinates;
            void main() {
                gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);
            }"""
    }
}
