/*
 * Overrides the engine hooks with empty bodies or fixed values, with no offsets and a zero frame
 * delay. Its init block throws IllegalStateException, though, so constructing it always fails and
 * no instance exists to run them.
 */
package unnamed

class StubWallpaperEngine(context: android.content.Context?) : BaseWallpaperEngine() {
    init { throw IllegalStateException(StringDecoder.emptyString("")) }
    override fun isPreviewMode() = isInPreview()
    override fun onVisibilityChanged() {}
    override fun isOffsetsSupported() = false
    override fun onSurfaceDestroyed() {}
    override fun onSurfaceCreated(holder: android.view.SurfaceHolder?) {}
    override fun onDestroy() {}
    override fun getFrameDelay() = 0L
    override fun onTouchEvent() {}
    override fun onCommand() {}
    override fun onSurfaceChanged(surface: android.view.Surface?) {}
    override fun onScaleChanged(xScale: Float, yScale: Float) {}
    override fun onEngineReset() {}
}
