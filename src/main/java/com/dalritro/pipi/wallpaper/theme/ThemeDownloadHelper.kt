/*
 * Builds a list of image downloads for a theme, fetches whichever are not yet cached on disk, then
 * copies every listed file into the shared image media store and reports through the callback.
 * createThemeItems or createDownloadItems produce DownloadInfo entries whose target paths lie
 * inside a per-theme cache folder; the constructor takes that list, and startDownload is the entry
 * point. Missing files are queued on a one-thread download executor whose listener counts
 * completions in remaining. When that reaches zero, or when nothing was missing, executeInsertImg
 * hands each file to the IO pool and calls the callback with 200 after all copies have reported.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import unnamed.Callback2
import unnamed.DownloadExecutor
import unnamed.DownloadInfo
import unnamed.DownloadRequest
import unnamed.StringDecoder
import unnamed.TaskListenerBase
import com.liulishuo.filedownloader.BaseDownloadTask
import unnamed.UserSettingsManager

class ThemeDownloadHelper(
    var downloadItems: ArrayList<DownloadInfo>,
    var callback: Callback2<Int>
) {

    /**
     * Number of download tasks still outstanding; startDownload assigns it before the executor
     * starts, and onComplete decrements it, so it must be set before any task can finish.
     */
    var remaining = 0

    /**
     * 插入图片到媒体库
     */
    private fun insertImageToMediaStore(imageName: String): Uri? {
        // Creates an empty media-store image row for imageName and returns its content Uri, or
        // null when there is no application context or the insert fails; the caller writes the
        // bytes into that Uri afterwards.
        val context = MainApplication.getApplication()?.applicationContext
        val values = ContentValues()
        values.put(StringDecoder.decode(""), imageName)
        // From Android Q the entry is placed by a directory relative to the shared storage
        // (Pictures), while older versions get an absolute path under external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            val directory = Environment.getExternalStorageDirectory().toString()
            val fileName =
                directory + File.separator + Environment.DIRECTORY_PICTURES + File.separator + imageName
            values.put(StringDecoder.decode(""), fileName)
        }
        return context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun executeInsertImg() {
        // Shared by every copy job started in this call; it counts results, successes and failures
        // alike, until it reaches the item count.
        var count = 0
        val interCallBack = object : Callback2<Int> {
            override fun call(arg: Int) {
                onOneCompleted(arg)
            }

            // 各图片在 IO 线程池里并行写入，计数须同步，否则会漏计而永远等不到全部完成
            @Synchronized
            fun onOneCompleted(code: Int) {
                count++
                Tag.logTagged(StringDecoder.decode("") + count + StringDecoder.decode("") + downloadItems.size)
                // With 3 items the third report makes count 3 and posts the outer callback to the
                // main thread once; the first two reports only log.
                if (count >= downloadItems.size) {
                    postToMain {
                        UserSettingsManager.accountInfo()
                        callback.call(200)
                    }
                }
            }
        }

        val iterator = downloadItems.iterator()
        while (iterator.hasNext()) {
            val downloadInfo = iterator.next()
            // Each file is opened here on the calling thread, and copyInBackground then inserts
            // and writes it on the IO pool.
            copyInBackground(FileInputStream(downloadInfo.targetFilePath), downloadInfo.fileName, interCallBack)
        }
    }


    /**
     * Listener for the download executor; only completion and error have any effect, the other
     * events are ignored.
     */
    private fun createDownloadListener(): TaskListenerBase {
        return object : TaskListenerBase() {
            override fun onStart(dh: BaseDownloadTask?, fileSize: Int, remaining: Int) {

            }

            override fun onError(dh: BaseDownloadTask?, e: Throwable?) {
                UserSettingsManager.accountInfo()
            }

            override fun onCancel(dh: BaseDownloadTask?) {

            }

            override fun onProgress(dh: BaseDownloadTask?, fileSize: Int, remaining: Int) {
            }

            override fun onPause(dh: BaseDownloadTask?, fileSize: Int, remaining: Int) {

            }

            override fun onComplete(dh: BaseDownloadTask?) {
                Tag.logTagged(StringDecoder.decode("") + dh?.url)
                // Refers to the helper's counter; with two missing files the second completion
                // takes it from 1 to 0 and starts the media-store copy.
                this@ThemeDownloadHelper.remaining--
                if (this@ThemeDownloadHelper.remaining == 0) {
                    Tag.logTagged(StringDecoder.decode(""))
                    executeInsertImg()
                }
            }
        }
    }


    private fun copyInBackground(inputStream: InputStream?, fileName: String, h: Callback2<Int>) {
        // The context is read before submitting; inside the job, a missing context, null stream,
        // empty name or null insert Uri reports 500 without writing, and any exception during the
        // copy also reports 500.
        val context = MainApplication.getApplication()?.applicationContext
        ThreadUtils.getIoPool()
            .submit {
                if (context == null || inputStream == null || TextUtils.isEmpty(fileName)) {
                    h.call(500)
                    return@submit
                }
                val uri = insertImageToMediaStore(fileName)
                if (uri == null) {
                    h.call(500)
                    return@submit
                }
                try {
                    val outputStream = context.contentResolver.openOutputStream(uri)

                    // Copies in 1 KB chunks until read returns -1, flushing after each chunk.
                    val byteArray = ByteArray(1024)
                    var len = 0
                    while (true) {
                        len = inputStream.read(byteArray)

                        if (len != -1) {
                            outputStream!!.write(byteArray, 0, len)
                            outputStream.flush()
                        }
                        if (len == -1) {
                            break
                        }
                    }
                    inputStream.close()
                    outputStream!!.close()
                    // 200 is reported only after both streams are closed.
                    h.call(200)
                } catch (e: Exception) {
                    h.call(500)
                }
            }
    }

    /**
     * 创建要下载的任务
     */
    private fun collectMissingTasks(infos: ArrayList<DownloadInfo>): ArrayList<BaseDownloadTask> {
        // Returns a download task only for infos whose target file does not exist yet, so files
        // already cached are not fetched again; each task writes straight to targetFilePath.
        val list = ArrayList<BaseDownloadTask>()
        val iterator = infos.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            val fileInfo = File(info.targetFilePath)
            if (!fileInfo.exists()) {
                list.add(
                    DownloadRequest.getInstance().create(info.downloadUrl)
                        .setPath(info.targetFilePath)
                )
            }
        }
        return list
    }

    fun startDownload() {
        val downloadTasks: ArrayList<BaseDownloadTask> = collectMissingTasks(downloadItems)
        Tag.logTagged(StringDecoder.decode("") + downloadTasks.size)
        // When every target file already exists no download starts and the copy step runs at once.
        if (downloadTasks.size <= 0) {
            //已经下载好了
            executeInsertImg()
        } else {
            UserSettingsManager.showProgress(StringDecoder.decode(""))
            // Assigned before start() so that completions count down from the real number of
            // queued tasks.
            remaining = downloadTasks.size
            DownloadExecutor(createDownloadListener()).run {
                prepare()
                // A single thread means the queued files download one at a time.
                setMaxThreads(1)
                addTasks(downloadTasks)
                start()
            }
        }
    }

    companion object {

        //主题下的组件和壁纸
        fun createThemeItems(context: Context, theme: ThemeBean): ArrayList<DownloadInfo> {
            // Adds one entry per widget cover and one per wallpaper, all in a cache folder keyed
            // by theme id; the media-store name is prefixed with the theme id, and a null cover
            // URL becomes an empty string.
            val items = ArrayList<DownloadInfo>()
            theme.widgets?.forEach { widget ->
                val path =
                    context.externalCacheDir?.absolutePath +
                            File.separator + StringDecoder.decode("") +
                            File.separator + StringDecoder.decode("") + theme.id + File.separator
                val info = DownloadInfo(
                    downloadUrl = widget.coverUrl ?: "",
                    targetFilePath = path + widget.name + StringDecoder.decode(""),
                    fileName = theme.id.toString() + "_${widget.name}" + StringDecoder.decode("")
                )
                // Entries whose name would resolve outside the theme folder are dropped rather
                // than downloaded.
                if (isInsideDir(path, info.targetFilePath)) {
                    items.add(info)
                }
            }
            theme.wps?.forEach { wp ->
                val path =
                    context.externalCacheDir?.absolutePath +
                            File.separator + StringDecoder.decode("") +
                            File.separator + StringDecoder.decode("") + theme.id + File.separator
                wp.wpId.let { wpId ->
                    val info = DownloadInfo(
                        downloadUrl = wp.wpUrl,
                        targetFilePath = path + wpId + StringDecoder.decode(""),
                        fileName = theme.id.toString() + "_${wpId}" + StringDecoder.decode("")
                    )
                    if (isInsideDir(path, info.targetFilePath)) {
                        items.add(info)
                    }
                }
            }
            return items
        }

        fun createDownloadItems(
            context: Context,
            list: ArrayList<AppInfoBean>,
            theme: ThemeBean
        ): ArrayList<DownloadInfo> {

            // Same folder layout as createThemeItems, but for a list of app entries named by
            // label, with a null url becoming an empty string.
            val items = ArrayList<DownloadInfo>()
            list.forEach { widget ->
                val path =
                    context.externalCacheDir?.absolutePath +
                            File.separator + StringDecoder.decode("") +
                            File.separator + StringDecoder.decode("") + theme.id + File.separator

                val info = DownloadInfo(
                    downloadUrl = widget.url ?: "",
                    targetFilePath = path + widget.label + StringDecoder.decode(""),
                    fileName = theme.id.toString() + "_${widget.label}" + StringDecoder.decode("")
                )
                if (isInsideDir(path, info.targetFilePath)) {
                    items.add(info)
                }

            }

            return items
        }

        private fun isInsideDir(dir: String, target: String): Boolean {
            // Compares canonical paths, so dir /a/b/ with target /a/b/../c resolves to /a/c, which
            // does not start with /a/b/ and is rejected; the added separator also keeps /a/bc from
            // matching /a/b, and any I/O error yields false.
            return try {
                val base = File(dir).canonicalFile
                val file = File(target).canonicalFile
                file.path.startsWith(base.path + File.separator)
            } catch (e: Exception) {
                false
            }
        }
    }

}
