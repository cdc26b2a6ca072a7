/*
 * For one MagicBean, queues a download of its source image into the main cache directory and of
 * each element-group material into the backup cache directory, skipping files that already exist.
 * The tasks then run through a DownloadExecutor with a pool size of 1. pendingCount counts the
 * queued tasks: each finished task decrements it, and onSuccess fires with the bean id when it
 * reaches zero. Any error calls onError. startDownload must run before any task callback, because
 * the callbacks read currentBean.
 */
package unnamed

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File

class MagicImageDownloader(private val callback: MakeMagicCallback) : TaskListenerBase() {
    private var currentBean: MagicBean? = null
    private var pendingCount: Int = 0

    private var imageDir: String = WallPaperModuleHelper.getMainCacheDir()
    private var materialDir: String = WallPaperModuleHelper.getBackupCacheDir()

    private val taskQueue = ArrayList<BaseDownloadTask>()

    override fun onTaskError(task: BaseDownloadTask?, e: Throwable?) = callback.onError(currentBean!!.id)
    override fun onTaskProgress(task: BaseDownloadTask?, progress: Int, max: Int) {
    }

    override fun onTaskBytes(task: BaseDownloadTask?, bytes: Int, max: Int) {
    }

    override fun onTaskRange(task: BaseDownloadTask?, offset: Int, serverContentLength: Int) {
    }

    override fun onTaskStart(task: BaseDownloadTask?) {
    }

    override fun onTaskFinished(task: BaseDownloadTask?) {
        pendingCount--
        if (pendingCount == 0) {
            callback.onSuccess(currentBean!!.id)
        }
    }

    /**
     * User-made beans get no image task. Otherwise the path is imageDir followed by the id and a
     * suffix, with one extra suffix inserted when make is true.
     */
    private fun queueImageTask(element: MagicBean) {
        if (element.userMake) {
            return
        }
        val mPath = StringBuffer(imageDir)
        mPath.append(element.id)
        if (element.make) {
            mPath.append(decode(""))
        }
        mPath.append(decode(""))
        if (!File(mPath.toString()).exists()) {
            pendingCount++
            taskQueue.add(DownloadRequest.getInstance().create(element.sourceImage).setTag(element.id).setPath(mPath.toString()))
        }
    }

    /**
     * Each material is saved as materialDir plus materialNo plus a suffix, and its task is tagged
     * with materialNo instead of the bean id.
     */
    private fun queueElementTasks(element: MagicBean) {
        for (ele in element.elementGroup) {
            val mPath = StringBuffer()
            mPath.append(materialDir)
            mPath.append(ele.materialNo)
            mPath.append(decode(""))
            if (!File(mPath.toString()).exists()) {
                pendingCount++
                taskQueue.add(DownloadRequest.getInstance().create(ele.imgUrl).setTag(ele.materialNo).setPath(mPath.toString()))
            }
        }
    }

    fun startDownload(element: MagicBean) {
        currentBean = element
        // Each call builds a fresh executor that uses this object as its listener.
        val downloadExecutor = DownloadExecutor(this)
        queueImageTask(currentBean!!)
        queueElementTasks(currentBean!!)
        // When every file is already cached, success is reported without starting the executor.
        if (pendingCount <= 0) {
            callback.onSuccess(currentBean!!.id)
            return
        }
        downloadExecutor.reset()
        downloadExecutor.setPoolSize(1)
        downloadExecutor.submit(taskQueue)
        downloadExecutor.start()
    }
}
