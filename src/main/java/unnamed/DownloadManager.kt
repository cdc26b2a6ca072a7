/*
 * Tasks run one at a time on a single background thread with one OkHttp client. The running map,
 * guarded by the object's lock, ties each save path to its Future so that enqueue and clear see
 * the same set.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.DownloadTask
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 把视频下载到本地缓存：每个任务在后台把 url 存到 savePath（先写临时文件，下完再改名），
 * 同一路径正在下载时不重复排队；[clear] 取消所有未完成的下载。
 */
class DownloadManager {
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val running = HashMap<String, Future<*>>()

    @Synchronized
    fun enqueue(task: DownloadTask) {
        // A path whose future is unfinished is skipped; a finished one is replaced, so the same
        // path can be downloaded again later.
        if (running[task.savePath]?.isDone == false) return
        running[task.savePath] = executor.submit { download(task) }
    }

    private fun download(task: DownloadTask) {
        val target = File(task.savePath)
        val temp = File(task.savePath + ".tmp")
        try {
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(task.url).build()).execute().use { response ->
                val body = response.body
                // On a failed status or missing body this returns early; the finally block still
                // deletes the temp file, and the target is left untouched.
                if (!response.isSuccessful || body == null) return
                temp.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            // Cancelling through clear's cancel(true) interrupts this thread, so a finished temp
            // file is then not moved into place.
            if (!Thread.currentThread().isInterrupted) temp.renameTo(target)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            temp.delete()
        }
    }

    @Synchronized
    fun clear() {
        running.values.forEach { it.cancel(true) }
        running.clear()
    }
}
