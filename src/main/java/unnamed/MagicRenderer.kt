/*
 * Draws a full-screen background image with OpenGL ES 2.0 and, while a finger is down, emits
 * particles textured with the chosen element from the touch point. Touch calls store a flag and a
 * point in normalized device coordinates; each onDrawFrame runs step to spawn, move and age the
 * particles, then draws the background, the frame layer and one sprite per particle. Both textures
 * are loaded in onSurfaceCreated from the paths WallpaperSaver gives for the show type, and
 * onSurfaceChanged records the size that touch conversion divides by.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import java.util.Random
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 魔法壁纸：全屏的图片上，手指按住处不断飞出所选元素，元素向四周飘散、缩短寿命后消失。
 * 触摸事件经 GLSurfaceView.queueEvent 送到 GL 线程。
 */
open class MagicRenderer(private val context: Context, private val showType: ShowType = ShowType.preview) :
    GLSurfaceView.Renderer {

    /**
     * Position in normalized device coordinates, a fixed per-frame velocity, and the number of
     * frames left to live.
     */
    class Particle(var x: Float, var y: Float, val dx: Float, val dy: Float, var life: Int)

    val particles = ArrayList<Particle>()
    private val random = Random()
    private var touching = false
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Width and height start at 1, not 0, so a touch before onSurfaceChanged never divides by
     * zero.
     */
    private var width = 1
    private var height = 1

    private var program: BackgroundRenderer? = null
    private val frame = FrameRenderer()
    private val sprite = ElementRenderer(0.08f)
    private val point = MarkerPoint(0f, 0f, 0)
    private val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private var backgroundTexture = 0
    private var elementTexture = 0

    /** 手指按下或移动到 ([x], [y]) 像素处 */
    fun onTouchMove(x: Float, y: Float) {
        touching = true
        // Pixels to the -1..1 range with y flipped: on a 1080x1920 surface, (540, 0) becomes (0,
        // 1), the top centre.
        touchX = x / width * 2f - 1f
        touchY = 1f - y / height * 2f
    }

    fun onTouchRelease() {
        touching = false
    }

    /** 一帧的运动：按住时放出新元素，所有元素前进一步，寿命用完的移除 */
    fun step() {
        if (touching) {
            // Three particles per frame: dx in [-0.02, 0.02) spreads them sideways, and dy in [0,
            // 0.03) only moves them up, since y grows upward here.
            repeat(3) {
                particles.add(Particle(touchX, touchY, (random.nextFloat() - 0.5f) * 0.04f, random.nextFloat() * 0.03f, LIFE))
            }
        }
        for (p in particles) {
            p.x += p.dx
            p.y += p.dy
            p.life--
        }
        // Dead particles are removed after the loop, because removing inside the for-each would
        // throw ConcurrentModificationException.
        particles.removeAll { it.life <= 0 }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glEnable(GLES20.GL_BLEND)
        // Source colours are added unscaled, which is correct blending for textures with
        // premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        program = BackgroundRenderer(context)
        backgroundTexture = TextureLoader.loadTexture(WallpaperSaver.getImagePath(showType))
        elementTexture = TextureLoader.loadTexture(WallpaperSaver.getMaterialPath(showType))
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        this.width = width
        this.height = height
    }

    override fun onDrawFrame(gl: GL10?) {
        // Motion advances once per drawn frame, so at 60 frames per second a particle lives LIFE =
        // 60 frames, about one second.
        step()
        val program = program ?: return
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        program.bind()
        program.draw(identity, backgroundTexture)
        frame.attach(program)
        frame.draw()
        // A single MarkerPoint is reused, moved to each particle in turn before its sprite is
        // drawn.
        for (p in particles) {
            point.x = p.x
            point.y = p.y
            sprite.prepare(point)
            program.draw(identity, elementTexture)
            sprite.draw(program)
        }
    }

    companion object {
        const val LIFE = 60
    }
}
