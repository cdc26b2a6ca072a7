/*
 * Lazily builds one shared Volley RequestQueue from the application context.
 */
package unnamed

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/** 请求共用的 Volley 队列，首次取用时建立。 */
object RequestQueueProvider {
    @Volatile private var queue: RequestQueue? = null

    /**
     * Synchronized so concurrent first calls build only one queue.
     */
    @JvmStatic
    @Synchronized
    fun getRequestQueue(context: Context): RequestQueue =
        queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
}
