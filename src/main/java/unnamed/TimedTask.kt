/*
 * Runnable carrying a timestamp in nanoseconds and a coroutine scheduler task context, whose task
 * mode serves as the queue index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.scheduling.NonBlockingContext
import kotlinx.coroutines.scheduling.TaskContext

abstract class TimedTask(
    @JvmField
    var timeNanos: Long,
    @JvmField
    var taskQueue: TaskContext
) : Runnable {

    constructor() : this(0L, NonBlockingContext)

    fun getQueueIndex() : Int = taskQueue.taskMode
}
