package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/** Makes a floating entrance bob up and down, each way in [duration] ms, until it is taken off. */
object AnimationHelper {
    fun animateFloat(view: View, duration: Long) {
        val distance = view.resources.displayMetrics.density * 6
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -distance).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }
}
