package unnamed

import android.view.Surface
import android.view.SurfaceHolder

/** Base of the view-mode engines that draw on a surface ([StubWallpaperEngine]); the members its subclasses override. */
abstract class BaseWallpaperEngine : ViewModeEngine {
    private var inPreview = false

    fun isInPreview(): Boolean = inPreview

    abstract fun isPreviewMode(): Boolean
    abstract fun onVisibilityChanged()
    abstract fun isOffsetsSupported(): Boolean
    abstract fun onSurfaceDestroyed()
    abstract fun onSurfaceCreated(holder: SurfaceHolder?)
    abstract fun onDestroy()
    abstract fun getFrameDelay(): Long
    abstract fun onTouchEvent()
    abstract fun onCommand()
    abstract fun onSurfaceChanged(surface: Surface?)
    abstract fun onScaleChanged(xScale: Float, yScale: Float)
    abstract fun onEngineReset()
}
