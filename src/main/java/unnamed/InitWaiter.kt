/*
 * Polls AppSdk.isReady on the main looper and answers the callback exactly once.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * 等待SDK初始化完成（最多等 5 秒）：完成时回调 0，超时回调 -1
 */
object InitWaiter {
    private const val CHECK_INTERVAL_MS = 200L
    private const val MAX_CHECKS = 25

    fun awaitInit(callback: Callback<Int>) {
        val handler = Handler(Looper.getMainLooper())
        var checks = 0
        handler.post(object : Runnable {
            override fun run() {
                when {
                    AppSdk.isReady() -> callback.call(0)
                    // The first poll runs at once, so the 25th miss comes after 24 waits of 200
                    // ms, about 4.8 s.
                    ++checks >= MAX_CHECKS -> callback.call(-1)
                    else -> handler.postDelayed(this, CHECK_INTERVAL_MS)
                }
            }
        })
    }
}
