/*
 * Exposes app-wide IO, default and main coroutine dispatchers and an application coroutine
 * context, each taken from its own provider object.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi

object AppDispatchers {
    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = IoDispatcherProvider.dispatcher

    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher = DefaultDispatcherProvider.dispatcher

    @JvmStatic
    val mainDispatcher: CoroutineDispatcher = MainDispatcherProvider.dispatcher

    /**
     * The getter reads the provider on every access rather than caching it.
     */
    @JvmStatic
    val appScope: CoroutineContext
        get() = AppScopeProvider.scope

    /**
     * Shuts down the shared executor and then the IO dispatcher.
     */
    @DelicateCoroutinesApi
    fun shutdownDispatchers() {
        ExecutorProvider.executor.shutdown()
        IoDispatcherProvider.dispatcher.shutdown()
    }
}
