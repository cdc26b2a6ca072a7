/*
 * Fetches touch-wallpaper entries from the API and makes sure each wallpaper's cover and
 * background images are cached locally before reporting back. load only works on an instance built
 * with the two-argument constructor; with the no-argument one it returns at once without any
 * callback. fetchTouchWallpapers does not use that state and reports through its function
 * argument.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import java.io.File
import org.json.JSONObject

class TouchWallpaperLoader() {
    private var bean: TouchWallpaperBean? = null
    private var callback: ResultCallback2<TouchWallpaperBean, TouchWallpaperBean>? = null

    constructor(bean: TouchWallpaperBean, callback: ResultCallback2<TouchWallpaperBean, TouchWallpaperBean>) : this() {
        this.bean = bean
        this.callback = callback
    }

    /** 触屏壁纸的封面与背景图下载到缓存（已有的跳过），都就绪后回调 */
    fun load() {
        val bean = bean ?: return
        // Cache files are keyed by bean id, with suffix _0 for the cover and _1 for the
        // background; pairs whose file already exists are dropped.
        val missing = listOf(bean.getCoverUrl() to "${bean.id}_0", bean.getBgUrl() to "${bean.id}_1")
            .map { it.first to TouchWallpaperManager.getCacheFilePath(it.second) }
            .filter { !File(it.second).exists() }
        // With nothing to download, success is reported synchronously.
        if (missing.isEmpty()) return callback?.onSuccess(bean) ?: Unit
        var pending = missing.size
        val listener = object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                // Both tasks share this listener. Example: two missing files give pending 2; the
                // first completion makes it 1 and the second makes it 0, which fires onSuccess
                // once. After an error the count never reaches 0, so only onFailure is reported.
                if (--pending == 0) callback?.onSuccess(bean)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                callback?.onFailure(bean)
            }
        }
        missing.forEach { DownloadRequest.getInstance().create(it.first).setPath(it.second).setListener(listener).start() }
    }

    fun fetchTouchWallpapers(
        value: Int,
        text: String? = "",
        function: (ArrayList<TouchWallpaperBean>?) -> UnitObject
    ) {
        val objs = JSONObject()
        objs.put(StringDecoder.emptyString(""), text)
        objs.put(StringDecoder.emptyString(""), value)
        objs.put(StringDecoder.emptyString(""), 16)
        objs.put(StringDecoder.emptyString(""), 0)
        ApiClient().sendObjectRequest06(objs, object : EventCenter.JsonResponseCallback {
            override fun onFailure(jsonObject: JSONObject?) {
                function(null)
            }

            override fun onSuccess(jsonObject: JSONObject?) {
                val magicArrayList =
                    jsonObject?.optString(StringDecoder.emptyString(""))
                        ?.let {
                            GsonUtils.fromJson<ArrayList<MagicBean>>(
                                it,
                                GsonUtils.getListType(
                                    MagicBean::class.java
                                )
                            )
                        }
                val arrayList = ArrayList<TouchWallpaperBean>()
                if (magicArrayList != null) {
                    // Only the number of parsed entries is used: each one adds a default
                    // TouchWallpaperBean, and nothing from the MagicBean is copied. A null
                    // response or failed parse still yields an empty list.
                    for (m in magicArrayList) arrayList.add(TouchWallpaperBean())
                }
                function(arrayList)
            }
        })
    }
}
