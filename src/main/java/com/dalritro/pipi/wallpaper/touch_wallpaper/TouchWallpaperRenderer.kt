/*
 * All drawing runs on the GL thread. Each onDrawFrame reloads the two textures if they are marked
 * dirty, advances the reveal radius one step, and draws the cover mixed with the background inside
 * a circle around the last touch. Touch calls set a normalized touch point and the touching flag,
 * which step turns into a radius growing or shrinking by 0.02 per frame. No frame is drawn until
 * onSurfaceCreated has built the program.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.dream.tmbz.R
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import unnamed.BackgroundRenderer
import unnamed.FrameBuffer
import unnamed.FrameRenderer
import unnamed.TextureLoader
import unnamed.TouchWallpaperManager

/**
 * 触屏壁纸：画封面图，手指按住处圆形地透出背景图，松手后圆圈收回。
 * [Type] 决定画预览中的壁纸还是已设为桌面的壁纸（TouchWallpaperManager 中的）。
 */
class TouchWallpaperRenderer(private val context: Context, private val type: Type) : GLSurfaceView.Renderer {

    enum class Type {
        DESKTOP_WALLPAPER, PREVIEW
    }

    /**
     * The radius is in units of the surface height, and step keeps it within 0..MAX_RADIUS.
     */
    var radius = 0f
        private set
    var touching = false
        private set
    private var touchX = 0.5f
    private var touchY = 0.5f
    /**
     * These start at 1 so the touch division and the aspect ratio have no zero divisor before
     * onSurfaceChanged runs.
     */
    private var width = 1
    private var height = 1
    private var guideView: View? = null
    private var guideFinished = false
    /**
     * Volatile because refresh and reloadTexture may run on a thread other than the GL thread that
     * clears this flag.
     */
    @Volatile
    private var texturesDirty = true

    private var program: RevealProgram? = null
    private val quad = FrameRenderer()
    private val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private var coverTexture = 0
    private var backgroundTexture = 0

    /** 封面与背景的程序：在 u_Touch 周围 u_Radius 内显示背景 */
    private class RevealProgram(context: Context) :
        BackgroundRenderer(FrameBuffer.read(context, R.raw.va), REVEAL_SHADER) {
        val backgroundLocation = GLES20.glGetUniformLocation(program, "u_Background")
        val touchLocation = GLES20.glGetUniformLocation(program, "u_Touch")
        val radiusLocation = GLES20.glGetUniformLocation(program, "u_Radius")
        val aspectLocation = GLES20.glGetUniformLocation(program, "u_Aspect")
    }

    fun onTouch(x: Float, y: Float) {
        touching = true
        // Stored as 0..1 fractions of the surface size, the same space the shader compares with
        // texture coordinates.
        touchX = x / width
        touchY = y / height
        if (guideView != null) {
            guideFinished = true
            val view = guideView
            guideView = null
            // Visibility changes go through the main looper, so they run on the UI thread
            // whichever thread delivers the touch.
            Handler(Looper.getMainLooper()).post { view?.visibility = View.GONE }
        }
    }

    fun onTouchUp() {
        touching = false
    }

    /** 松手后重新读取图片 */
    fun reloadTexture() {
        onTouchUp()
        texturesDirty = true
    }

    /** 设置后换上新的壁纸 */
    fun refresh() {
        texturesDirty = true
    }

    /** 在 [container] 中显示触摸引导，用户触摸后即完成 */
    fun showGuide(container: RelativeLayout) {
        guideFinished = false
        guideView = container
        container.visibility = View.VISIBLE
    }

    fun isGuideFinished() = guideFinished

    fun release() {
        guideView = null
    }

    /** 一帧：按住时圆圈张开到最大，松手后收回 */
    fun step() {
        // For example, holding for 15 frames takes the radius from 0 to 0.3, and releasing takes
        // 15 frames to bring it back to 0.
        radius = if (touching) minOf(MAX_RADIUS, radius + 0.02f) else maxOf(0f, radius - 0.02f)
    }

    private fun loadTextures() {
        // The flag is cleared before loading, so a refresh that arrives mid-load marks the
        // textures dirty again and the next frame reloads them. When no bean exists for the type,
        // the old textures stay in use.
        texturesDirty = false
        val bean = TouchWallpaperManager.getBean(type) ?: return
        // The previous texture names are deleted first; GL ignores name 0 on the first load.
        GLES20.glDeleteTextures(2, intArrayOf(coverTexture, backgroundTexture), 0)
        coverTexture = TextureLoader.loadTexture(TouchWallpaperManager.getCacheFilePath("${bean.id}_0"))
        backgroundTexture = TextureLoader.loadTexture(TouchWallpaperManager.getCacheFilePath("${bean.id}_1"))
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        program = RevealProgram(context)
        // A new surface means a new GL context without the old textures, so the next frame must
        // reload them.
        texturesDirty = true
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        this.width = width
        this.height = height
    }

    override fun onDrawFrame(gl: GL10?) {
        val program = program ?: return
        if (texturesDirty) loadTextures()
        step()
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        program.bind()
        program.draw(identity, coverTexture)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, backgroundTexture)
        // The u_Background sampler reads texture unit 1, where the background was just bound.
        GLES20.glUniform1i(program.backgroundLocation, 1)
        GLES20.glUniform2f(program.touchLocation, touchX, touchY)
        GLES20.glUniform1f(program.radiusLocation, radius)
        GLES20.glUniform1f(program.aspectLocation, width.toFloat() / height)
        quad.attach(program)
        quad.draw()
    }

    companion object {
        const val MAX_RADIUS = 0.3f

        /**
         * A fragment shows fully the background when its distance from u_Touch is under 0.8 of
         * u_Radius, with x scaled by the aspect so the circle is round on screen. It fades back to
         * the cover by u_Radius. Example: on a 1080 x 1920 surface with radius 0.3 and the touch
         * at the center, texture coordinate (0.8, 0.5) is 0.3 x 0.5625 = 0.169 away. That is below
         * 0.24, so the fragment shows the background.
         */
        private const val REVEAL_SHADER = """
            precision mediump float;
            uniform sampler2D u_TextureUnit;
            uniform sampler2D u_Background;
            uniform vec2 u_Touch;
            uniform float u_Radius;
            uniform float u_Aspect;
            varying vec2 v_TextureCoordinates;
            void main() {
                vec2 d = v_TextureCoordinates - u_Touch;
                d.x *= u_Aspect;
                float k = 1.0 - smoothstep(u_Radius * 0.8, u_Radius, length(d));
                gl_FragColor = mix(texture2D(u_TextureUnit, v_TextureCoordinates),
                        texture2D(u_Background, v_TextureCoordinates), k);
            }"""
    }
}
