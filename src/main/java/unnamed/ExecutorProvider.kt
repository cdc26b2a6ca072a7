/*
 * Shares one cached pool that creates threads on demand and reuses idle ones.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** 应用的后台线程池 */
object ExecutorProvider {
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
