/*
 * Scales a clamped percent onto 0..255: 50 gives 127, 150 gives 255.
 */
package unnamed

import android.widget.ImageView

/** 背景图的不透明度, [alpha] 为 0..100 */
object ImageAlphaApplier {
    fun applyAlpha(imageView: ImageView, alpha: Int) {
        imageView.imageAlpha = alpha.coerceIn(0, 100) * 255 / 100
    }
}
