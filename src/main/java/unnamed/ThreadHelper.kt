package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread (results handed back to the callers' callbacks there). */
object ThreadHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Posts [runnable] to the main thread's queue. */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Runs [block] on the main thread: at once when already there, else posted to it. */
    @JvmStatic
    fun execute(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
