package unnamed

import kotlin.jvm.JvmField

abstract class TimedTask(
    @JvmField
    var timeNanos: Long,
    @JvmField
    var taskQueue: TaskQueue
) : Runnable {

    constructor() : this(0L, defaultTaskQueue)

    fun getQueueIndex() : Int = taskQueue.getIndex()
}
