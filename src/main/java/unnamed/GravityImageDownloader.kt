/*
 * Downloads a gravity wallpaper's images and masks into the cache and reports a single result to
 * the callback. startDownload builds a file prefix from the bean id and queues a task only for
 * each file that does not exist yet, counting them in pendingCount. If nothing is pending it
 * reports success at once. Otherwise a DownloadExecutor runs the tasks and sends events back to
 * this listener. Each finished task lowers the count, success fires when it reaches zero, and any
 * failure reports an error. The bean must be set by startDownload before any callback arrives,
 * because the handlers dereference it with !!.
 */
package unnamed

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File
import java.util.ArrayList

class GravityImageDownloader(private val callback: MakeMagicCallback) : TaskListenerBase() {
    private var basePath: String = WallPaperModuleHelper.getCacheRoot()
    private var bean: GravityBean? = null
    private var pendingCount = 0
    private val tasks = ArrayList<BaseDownloadTask>()

    fun startDownload(bean: GravityBean?) {
        if (null == bean) {
            // A null bean reports error code -1, and the let block below is then skipped.
            callback.onError(-1)
        }
        this.bean = bean
        bean?.let {
            val executor = DownloadExecutor(this)
            // Files are named cache root + bean id + "_" + image index + suffix; for example, id 7
            // and index 2 give root "7_2" followed by the suffix.
            basePath = "$basePath${it.id}_"
            queueImages(it)
            // pendingCount is 0 when every file is already on disk or the bean has no image group,
            // so no executor is started.
            if (pendingCount > 0) {
                executor.prepare()
                executor.setThreadCount(1)
                executor.addAll(tasks)
                executor.start()
            } else {
                callback.onSuccess(it.id)
            }
        }

    }

    private fun queueImages(bean: GravityBean) {
        bean.imageGroup?.forEach {
            val path = "$basePath${it.index}${StringDecoder.emptyString("")}"
            addDownloadIfMissing(tasks, path, it.imgUrl!!, bean.id)
            if (!TextUtils.isEmpty(it.maskUrl)) {
                val path = "$basePath${it.index}${StringDecoder.emptyString("")}"
                addDownloadIfMissing(tasks, path, it.maskUrl!!, bean.id)
            }
        }
    }

    /**
     * Start, update, retry and progress events are ignored; only finish and failure change state
     * or reach the callback.
     */
    override fun onDownloadStarted(task: BaseDownloadTask?) {

    }

    override fun onDownloadUpdate(task: BaseDownloadTask?, current: Int, size: Int) {

    }

    override fun onDownloadRetry(task: BaseDownloadTask?, cause: Int, detail: Int) {

    }

    override fun onDownloadProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun onDownloadFinished(task: BaseDownloadTask?) {
        // Each queued task adds one to pendingCount, so success is reported once, when the last
        // task finishes.
        pendingCount--
        if (pendingCount == 0) {
            callback.onSuccess(bean!!.id)
        }
    }

    override fun onDownloadFailed(task: BaseDownloadTask?, throwable: Throwable?) {
        // Every failed task reports an error with the bean id, and the pending count is left
        // unchanged, so success can no longer fire.
        callback.onError(bean!!.id)
    }

    private fun addDownloadIfMissing(list: ArrayList<BaseDownloadTask>, path: String, url: String, id: Int) {
        // A file that already exists is neither downloaded nor counted.
        if (!File(path).exists()) {
            pendingCount++
            list.add(DownloadRequest.getInstance().create(url).setTag(id).setPath(path))
        }
    }

}
