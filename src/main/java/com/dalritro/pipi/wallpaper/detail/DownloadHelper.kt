/*
 * Downloads run asynchronously through one lazily created OkHttpClient and report back through a
 * main-looper Handler. The bean overload picks a URL and target path and wraps the caller's
 * callback so success also records the saved path on the bean; the string overload checks its
 * inputs, enqueues the request and lets save stream the body.
 */
package com.dalritro.pipi.wallpaper.detail

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.DownloadCallback
import java.io.File
import java.io.IOException

/**
 * 下载壁纸与素材文件：先写到临时文件，完整下完再改名，回调都在主线程。
 * 壁纸按 [WallPaperModuleHelper.getWallpaperFilePath] 存放，动态壁纸下视频，静态下图片。
 */
object DownloadHelper {
    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun download(context: Context, bean: WallPaperBean, callback: DownloadCallback<WallPaperBean>) {
        // videoUrl wins when non-empty, then downloadUrl when non-empty, then wallpaperImg as is;
        // e.g. a bean with neither videoUrl nor downloadUrl gives wallpaperImg, which may still be
        // null and is rejected in the next overload.
        val url = (if (bean.videoUrl.isNullOrEmpty()) null else bean.videoUrl)
            ?: bean.downloadUrl?.ifEmpty { null } ?: bean.wallpaperImg
        val path = WallPaperModuleHelper.getWallpaperFilePath(context, bean)
        download(url, path, object : DownloadCallback<String> {
            override fun onSuccess(result: String) {
                bean.localPathBean = LocalPathBean(result)
                callback.onSuccess(bean)
            }

            override fun onFailure() = callback.onFailure()
            override fun onProgress(progress: Int, total: Int) = callback.onProgress(progress, total)
        })
    }

    fun download(url: String?, path: String, callback: DownloadCallback<String>) {
        // Invalid input here, and a malformed URL below, fail synchronously on the caller's thread
        // rather than through the main handler.
        if (url.isNullOrEmpty() || path.isEmpty()) {
            callback.onFailure()
            return
        }
        val target = File(path)
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.onFailure()
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onFailure() }
            }

            override fun onResponse(call: Call, response: Response) {
                // save runs on OkHttp's worker thread; use closes the response whether or not
                // saving succeeded.
                val ok = response.use { save(it, target, callback) }
                mainHandler.post { if (ok) callback.onSuccess(target.absolutePath) else callback.onFailure() }
            }
        })
    }

    private fun save(response: Response, target: File, callback: DownloadCallback<String>): Boolean {
        val body = response.body ?: return false
        if (!response.isSuccessful) return false
        // OkHttp reports -1 when the length is unknown, so progress may arrive with total -1.
        val total = body.contentLength().toInt()
        val temp = File(target.absolutePath + ".tmp")
        return try {
            FileUtils.createOrExistsDir(target.parentFile)
            var done = 0
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Copying done into a val gives each posted lambda the count at this
                        // point, not the later value of the var.
                        val current = done
                        mainHandler.post { callback.onProgress(current, total) }
                    }
                }
            }
            // The result of renameTo is what the method returns, so a failed rename counts as a
            // failed download even after all bytes were written.
            temp.renameTo(target)
        } catch (e: IOException) {
            temp.delete()
            false
        }
    }

    /** 清空壁纸缓存目录。 */
    fun clearDownloadCache() {
        FileUtils.deleteFilesInDir(WallPaperModuleHelper.getCacheRootPath(Utils.getApp()))
    }
}
