package unnamed

import java.io.File

abstract class AbstractDownloadQueue(private val callback: MakeMagicCallback) : TaskListenerBase() {
    private var pendingCount: Int = 0
    private val taskQueue = ArrayList<TransferTask>()
    private var executor = DownloadExecutor(this)

    override fun onTaskError(task: TransferTask?, e: Throwable?) = callback.onError(getItemId())
    override fun onTaskStart(task: TransferTask?) {
    }

    override fun onTaskRange(task: TransferTask?, offset: Int, serverContentLength: Int) {
    }

    override fun onTaskFinished(task: TransferTask?) {
        pendingCount--
        if (pendingCount == 0) {
            callback.onSuccess(getItemId())
        }
    }

    override fun onTaskProgress(task: TransferTask?, progress: Int, max: Int) {
    }

    override fun onTaskBytes(task: TransferTask?, bytes: Int, max: Int) {
    }

    fun setPendingCount(value: Int) {
        pendingCount = value
    }

    fun getPendingCount() = pendingCount

    fun start() {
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
