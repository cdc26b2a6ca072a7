/*
 * Moves a view through a repeating cycle of screen positions, each given as a fraction of the
 * screen width and height. start3 shows the view after 500 ms and starts the cycle. Each step in
 * animateToNext either snaps the view to a pause point or schedules an animated move to the
 * following point. It then posts a main-thread message that reports the point to the listener and
 * runs the next step after duration. stop clears pending handler messages and hides the view.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils

class FloatingViewAnimator {

    data class PointConfig(
        val isTouch: Boolean,  // 是否为停顿点
        val x: Float,          // X坐标占屏幕宽度的比例
        val y: Float,          // Y坐标占屏幕高度的比例
        val radio: Float = 0.28f,
        val speed: Int = 11
    )

    private var targetView: ViewGroup? = null
    private var listener: PositionListener? = null
    private var index = 0
    private var duration = 500L
    /**
     * Pause and move entries alternate, and each move entry shares its pause's position while
     * animating toward the next pause. The cycle visits (0.3,0.33), (0.7,0.5), (0.3,0.67) and then
     * wraps.
     */
    private val points = arrayListOf(
        PointConfig(true, 0.3f, 0.33f, 0.2f, 15),
        PointConfig(false, 0.3f, 0.33f),

        PointConfig(true, 0.7f, 0.5f, 0.2f, 15),
        PointConfig(false, 0.7f, 0.5f),

        PointConfig(true, 0.3f, 0.67f, 0.2f, 15),
        PointConfig(false, 0.3f, 0.67f)
    )

    /**
     * Bound to the main looper, so listener callbacks and view changes run on the UI thread; each
     * message schedules the next step.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val point = msg.obj as PointConfig
            listener?.onPointChanged(point)
            animateToNext(duration)
        }
    }

    private fun computeX(point: PointConfig): Float {
        // For example, on a 1080-pixel-wide screen, x = 0.3 gives 324.
        return ScreenUtils.getScreenWidth() * point.x
    }

    private fun computeY(point: PointConfig): Float {
        return ScreenUtils.getScreenHeight() * point.y
    }

    private fun animateViewTo(animatedView: ViewGroup, point: PointConfig) {
        animatedView.animate()
            .translationX(computeX(point))
            .translationY(computeY(point))
            .setDuration(duration)
            .start()
    }

    private fun animateToNext(delay: Long) {
        val point = points[index % points.size]
        // Pre-increment advances the shared cursor, and the modulo wraps it so the last move entry
        // targets the first pause.
        val nextPoint = points[++index % points.size]
        targetView?.let { view ->
            if (point.isTouch) {
                view.x = computeX(point)
                view.y = computeY(point)
            } else {
                view.postDelayed({ animateViewTo(view, nextPoint) }, delay)
            }
        }

        val message = handler.obtainMessage().apply {
            obj = point
            what = 0x1000
        }
        // The listener hears about a point only after the delay, and the next step is scheduled
        // from that callback.
        handler.sendMessageDelayed(message, delay)
    }

    fun stop() {
        // A null token removes every pending message, which ends the chain.
        handler.removeCallbacksAndMessages(null)
        targetView?.let { it.visibility = View.GONE }
    }

    fun start3(view: ViewGroup, positionListener: PositionListener) {
        this.targetView = view
        this.listener = positionListener
        view.postDelayed({
            view.visibility = View.VISIBLE
            animateToNext(0L)
        }, 500L)
    }

    interface PositionListener {
        fun onPointChanged(point: PointConfig)
    }

}
