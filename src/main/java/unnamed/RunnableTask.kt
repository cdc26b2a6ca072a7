/*
 * Wraps a Runnable as a TimedTask for the given queue, so the task runs it at the scheduled time
 * and then calls the queue's afterTask.
 */
package unnamed

import kotlin.jvm.JvmField

internal class RunnableTask constructor(
        @JvmField val runnable: Runnable,
        timeNanos: Long,
        taskQueue: TaskQueue
) : TimedTask(timeNanos, taskQueue) {
    override fun run() {
        try {
            runnable.run()
        } finally {
            // Inside finally, so afterTask is called even when the runnable throws.
            taskQueue.afterTask()
        }
    }

    override fun toString(): String =
            ("Task[" + runnable.simpleClassName() + '@'
                    + runnable.hexAddress() + ", " + timeNanos + ", " + taskQueue + ']')
}
