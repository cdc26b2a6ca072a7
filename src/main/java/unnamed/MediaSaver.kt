/*
 * Downloads wallpaper files to local paths with DownloadRequest, then copies them into the shared
 * MediaStore on a ThreadUtils IO pool thread, reporting the outcome through SaveCallback.
 * downloadWallpaper stores the file in the cache directory and sends it through
 * saveImageFromStream, writeImageStream and insertImage into the Images collection. saveWallpaper
 * reuses a file already at the wallpaper path or downloads it, and passes the stream to
 * saveImageInBackground, which calls writeVideoStream and so inserts into the Video collection.
 * hasMedia scans one of the two collections for a row whose column value is contained in a given
 * name.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

object MediaSaver {

    /**
     * onComplete and onError come from the IO pool thread after a write, and onError also comes
     * from a download listener; only saveWallpaper forwards onProgress.
     */
    interface SaveCallback {
        fun onComplete()
        fun onError()
        fun onProgress(current: Int, total: Int)
    }

    /**
     * A null context throws at the first line, before any download starts.
     */
    fun downloadWallpaper(context: Context?, bean: WallPaperBean, callback: SaveCallback) {
        val cachePath = WallPaperModuleHelper.getMakeCacheDir(context!!)
        // A non-empty imageGroup wins, and only its first entry is used; with two groups the URL
        // comes from index 0, otherwise from wallpaperImg.
        val downloadUrl = if (bean.imageGroup != null && bean.imageGroup!!.size > 0) {
            bean.imageGroup!![0]!!.img_url
        } else {
            bean.wallpaperImg
        }

        // The cached file is named by the bean id plus the URL's extension; for id 42 it is the
        // cache dir, a separator, then "42" and the extension, or just "42" when getExtension
        // returns an empty string.
        val targetPath = cachePath + File.separator + bean.id + getExtension(downloadUrl)

        DownloadRequest.getInstance().create(downloadUrl)
            .setPath(targetPath)
            .setListener(object : TaskListenerBase() {
                override fun onFail(task: BaseDownloadTask, e: Throwable) {
                    callback.onError()
                }

                // Download progress is dropped here, so callers of downloadWallpaper never get
                // onProgress.
                override fun onProgress(task: BaseDownloadTask, current: Int, total: Int) {
                }

                // If the file is missing after success, no callback fires at all.
                override fun onSuccess(task: BaseDownloadTask) {
                    val file = File(targetPath)
                    if (file.exists()) {
                        try {
                            val fis = FileInputStream(file)
                            // The gallery name takes its extension from wallpaperImg, not from
                            // downloadUrl, so it can differ from the cached file's extension when
                            // imageGroup supplied the URL.
                            saveImageFromStream(
                                context,
                                fis,
                                bean.id.toString() + StringDecoder.decode("") + getExtension(bean.wallpaperImg),
                                callback
                            )
                        } catch (e: FileNotFoundException) {
                            // Only printed; the callback gets neither onComplete nor onError.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onStart(task: BaseDownloadTask, current: Int, total: Int) {
                }

                override fun onPause(task: BaseDownloadTask, current: Int, total: Int) {
                }

                override fun onCancel(task: BaseDownloadTask) {
                }
            })
            .start()
    }

    // 从输入流保存图片
    fun saveImageFromStream(
        context: Context?,
        inputStream: InputStream?,
        fileName: String,
        callback: SaveCallback
    ) {
        // Returns at once; the copy and both callbacks run later on an IO pool worker.
        ThreadUtils.getIoPool().submit {
            writeImageStream(context, inputStream, fileName, callback)
        }
    }

    /**
     * Returns the new Images row, or null when the resolver insert yields none.
     */
    private fun insertImage(context: Context, fileName: String): Uri? {
        val values = ContentValues().apply {
            put(StringDecoder.decode(""), fileName)
        }

        // From API 29 the row gets the Pictures directory as a relative value. Below that it gets
        // an absolute path under external storage, built from the same file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            // 兼容旧版本，使用直接路径
            val imagePath = Environment.getExternalStorageDirectory().toString() + File.separator +
                    Environment.DIRECTORY_PICTURES + File.separator + fileName
            values.put(StringDecoder.decode(""), imagePath)
        }

        val url = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return url
    }

    /**
     * Same as insertImage plus one more fixed key/value pair, targeting Movies and the Video
     * collection.
     */
    private fun insertVideo(context: Context, fileName: String): Uri? {
        val values = ContentValues().apply {
            put(StringDecoder.decode(""), fileName)
            put(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_MOVIES)
        } else {
            // 兼容旧版本，使用直接路径
            val videoPath = Environment.getExternalStorageDirectory().toString() + File.separator +
                    Environment.DIRECTORY_MOVIES + File.separator + fileName
            values.put(StringDecoder.decode(""), videoPath)
        }

        val url = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        return url
    }

    private fun writeImageStream(
        context: Context?,
        inputStream: InputStream?,
        fileName: String,
        callback: SaveCallback
    ) {
        // Invalid input returns without calling the callback, so the caller hears nothing.
        if (context == null || inputStream == null || TextUtils.isEmpty(fileName)) return

        // A failed insert also returns silently, with no onError.
        val url = insertImage(context, fileName) ?: return

        try {
            // openOutputStream may return null; the later os!! then throws inside the try, which
            // becomes onError.
            val os = context.contentResolver.openOutputStream(url)
            var len: Int
            // The copy runs in 1024-byte chunks: a 2500-byte file reads 1024, 1024 and 452 bytes,
            // then -1 ends the loop.
            val buffer = ByteArray(1024)

            while (inputStream.read(buffer).also { len = it } != -1) {
                os!!.write(buffer, 0, len)
                os.flush()
            }

            // An empty input skips the loop, so a null os first fails here at os!!.close().
            inputStream.close()
            os!!.close()
            callback.onComplete()
        } catch (e: Exception) {
            callback.onError()
            Log.d(StringDecoder.decode(""), e.localizedMessage)
        }
    }

    /**
     * Mirrors writeImageStream, with the row created by insertVideo instead of insertImage.
     */
    private fun writeVideoStream(
        context: Context?,
        inputStream: InputStream?,
        fileName: String,
        callback: SaveCallback
    ) {
        if (context == null || inputStream == null || TextUtils.isEmpty(fileName)) return

        val url = insertVideo(context, fileName) ?: return

        try {
            val os = context.contentResolver.openOutputStream(url)
            var len: Int
            val buffer = ByteArray(1024)

            while (inputStream.read(buffer).also { len = it } != -1) {
                os!!.write(buffer, 0, len)
                os.flush()
            }

            inputStream.close()
            os!!.close()
            callback.onComplete()
        } catch (e: Exception) {
            callback.onError()
            Log.d(StringDecoder.decode(""), e.localizedMessage)
        }
    }

    /**
     * Requires a non-null context. A file already at the wallpaper path skips the download
     * entirely.
     */
    fun saveWallpaper(
        context: Context?,
        bean: WallPaperBean,
        callback: SaveCallback
    ) {
        val wallpaperFilePath = WallPaperModuleHelper.getWallpaperFilePath(context!!, bean)
        val file = File(wallpaperFilePath)

        if (file.exists()) {
            try {
                val fis = FileInputStream(file)
                saveImageInBackground(context, fis, bean.id.toString() + StringDecoder.decode(""), callback)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // This return keeps a second download from starting when the file is already on disk.
            return
        }

        // Downloads into the same path the existence check uses, so a later call for this bean
        // takes the early branch.
        val request = DownloadRequest.getInstance().create(bean.downloadUrl)
            .setPath(wallpaperFilePath)

        request.setListener(object : TaskListenerBase() {
            override fun onFail(task: BaseDownloadTask, e: Throwable) {
                callback.onError()
            }

            override fun onProgress(task: BaseDownloadTask, current: Int, total: Int) {
                callback.onProgress(current, total)
            }

            override fun onSuccess(task: BaseDownloadTask) {
                val file = File(wallpaperFilePath)
                if (file.exists()) {
                    try {
                        val fis = FileInputStream(file)
                        // The name is the id plus a fixed decoded suffix, without getExtension.
                        saveImageInBackground(context, fis, bean.id.toString() + StringDecoder.decode(""), callback)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStart(task: BaseDownloadTask, current: Int, total: Int) {
            }

            override fun onPause(task: BaseDownloadTask, current: Int, total: Int) {
            }

            override fun onCancel(task: BaseDownloadTask) {
            }
        }).start()
    }

    /**
     * Returns the URL's tail from the last occurrence of the decoded marker. A null URL, or a
     * marker that is absent, makes substring(-1) throw; both end up as an empty string.
     */
    private fun getExtension(url: String?): String {
        return try {
            val extension = url!!.substring(url.lastIndexOf(StringDecoder.decode("")))
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + extension)
            extension
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun saveImageInBackground(
        context: Context?,
        inputStream: InputStream?,
        fileName: String,
        callback: SaveCallback
    ) {
        // Despite the name, the work goes to writeVideoStream and so into the Video collection.
        ThreadUtils.getIoPool().submit {
            writeVideoStream(context, inputStream, fileName, callback)
        }
    }

    /**
     * Queries every row with all columns and compares one named column against fileName. It
     * returns true at the first value contained in fileName. A null cursor, a missing column or
     * any other error leaves the result false.
     */
    private fun hasVideo(context: Context, fileName: String): Boolean {
        var result = false
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )!!

            val pathIndex = cursor.getColumnIndex(StringDecoder.decode(""))
            while (cursor.moveToNext()) {
                val path: String = cursor.getString(pathIndex)
                if (fileName.contains(path)) {
                    result = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Same scan as hasVideo, over the Images collection.
     */
    private fun hasImage(context: Context, fileName: String): Boolean {
        var result = false
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )!!

            val pathIndex = cursor.getColumnIndex(StringDecoder.decode(""))
            while (cursor.moveToNext()) {
                val path: String = cursor.getString(pathIndex)
                if (fileName.contains(path)) {
                    result = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    // 检查媒体是否存在的方法
    fun hasMedia(context: Context, fileName: String, type: Int): Boolean {
        // Type 0 checks videos, 1 checks images, and any other value returns false without a
        // query.
        return when (type) {
            0 -> hasVideo(context, fileName)  // 视频
            1 -> hasImage(context, fileName)  // 图片
            else -> false
        }
    }
}
