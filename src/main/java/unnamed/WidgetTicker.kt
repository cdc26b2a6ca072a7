/*
 * Ticks run on the main looper. Each tick reposts itself only while running, and changing the
 * interval affects the next repost.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * 小部件的定时器：start 之后每隔 [interval] 毫秒在主线程回调一次 [TickListener.onTick]，直到 stop。
 */
class WidgetTicker(private val listener: TickListener) {

    interface TickListener {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var interval: Long = 1000L
    private var running = false

    /**
     * Checking running here stops a tick that was already dequeued from posting again after stop.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running) return
            listener.onTick()
            handler.postDelayed(this, interval)
        }
    }

    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun start() {
        if (running) return
        running = true
        // The first tick comes one interval after start, not immediately.
        handler.postDelayed(tickRunnable, interval)
    }

    fun stop() {
        running = false
        // Removing the queued runnable means a quick stop followed by start cannot leave two tick
        // chains running.
        handler.removeCallbacks(tickRunnable)
    }

    /** 停下并清掉已排队的回调, 之后可重新 start。 */
    fun reset() {
        stop()
    }
}
