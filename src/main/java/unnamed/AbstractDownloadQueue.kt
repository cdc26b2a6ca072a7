/*
 * Queues downloads for files missing on disk, runs them through a DownloadExecutor with a pool
 * size of 1, and reports the outcome through MakeMagicCallback using the subclass's getItemId.
 * Call addTaskIfMissing for each file before start. Each queued task raises pendingCount and each
 * finished task lowers it, so onSuccess fires when the last one completes. Any task error goes to
 * onError.
 */
package unnamed

import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File

abstract class AbstractDownloadQueue(private val callback: MakeMagicCallback) : TaskListenerBase() {
    private var pendingCount: Int = 0
    private val taskQueue = ArrayList<BaseDownloadTask>()
    private var executor = DownloadExecutor(this)

    override fun onTaskError(task: BaseDownloadTask?, e: Throwable?) = callback.onError(getItemId())
    override fun onTaskStart(task: BaseDownloadTask?) {
    }

    override fun onTaskRange(task: BaseDownloadTask?, offset: Int, serverContentLength: Int) {
    }

    /**
     * With three queued tasks, pendingCount starts at 3, and the third call brings it to 0 and
     * triggers onSuccess.
     */
    override fun onTaskFinished(task: BaseDownloadTask?) {
        pendingCount--
        if (pendingCount == 0) {
            callback.onSuccess(getItemId())
        }
    }

    override fun onTaskProgress(task: BaseDownloadTask?, progress: Int, max: Int) {
    }

    override fun onTaskBytes(task: BaseDownloadTask?, bytes: Int, max: Int) {
    }

    /**
     * Replaces the counter, which changes how many finishes must arrive before onSuccess fires.
     */
    fun setPendingCount(value: Int) {
        pendingCount = value
    }

    fun getPendingCount() = pendingCount

    fun start() {
        // If no file was missing, success is reported at once and the executor is never started.
        if (pendingCount <= 0) {
            callback.onSuccess(getItemId())
            return
        }
        executor.reset()
        executor.setPoolSize(1)
        executor.submit(taskQueue)
        executor.start()
    }

    abstract fun getItemId(): Int

    fun addTaskIfMissing(path: String, url: String, id: Int) {
        if (!File(path).exists()) {
            pendingCount++
            taskQueue.add(DownloadRequest.getInstance().create(url).setTag(id).setPath(path))
        }
    }

    fun getCallback() = callback
}
