package unnamed

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet

/**
 * Runs a list of downloads with FileDownloader and tells [listener] of each one's events: one at a time when the
 * thread count is 1, all together otherwise. Its users call the same steps by several names.
 */
class DownloadExecutor(private val listener: TaskListenerBase) {
    private val tasks = ArrayList<BaseDownloadTask>()
    private var threads = 1

    fun prepare() = tasks.clear()
    fun reset() = prepare()

    fun setThreadCount(count: Int) {
        threads = count
    }

    fun setPoolSize(count: Int) = setThreadCount(count)
    fun setMaxThreads(count: Int) = setThreadCount(count)

    fun addAll(list: List<BaseDownloadTask>) {
        tasks.addAll(list)
    }

    fun submit(list: List<BaseDownloadTask>) = addAll(list)
    fun addTasks(list: List<BaseDownloadTask>) = addAll(list)

    fun start() {
        if (tasks.isEmpty()) return
        DownloadRequest.getInstance()
        FileDownloadQueueSet(listener).apply {
            if (threads <= 1) downloadSequentially(ArrayList(tasks)) else downloadTogether(ArrayList(tasks))
        }.start()
    }
}
