/*
 * Keeps the desktop and preview wallpaper beans in process memory and applies a live wallpaper.
 * setWallpaper always stores the bean as the desktop one; if this app's TouchWallpaperService is
 * already active it reports 1 at once, otherwise it requests an ad and starts an activity for
 * result. It also builds cache paths and reads a stored guide flag.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperRenderer
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperService
import java.io.File
import unnamed.StringDecoder.emptyString

object TouchWallpaperManager {
    /**
     * Both slots start null and are only replaced, never cleared; they are not persisted across
     * process restarts.
     */
    private var desktopBean: TouchWallpaperBean? = null
    private var previewBean: TouchWallpaperBean? = null

    fun getBean(type: TouchWallpaperRenderer.Type): TouchWallpaperBean? {
        // The when has no else, so a new Type value will not compile until handled here.
        return when (type) {
            TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER -> desktopBean
            TouchWallpaperRenderer.Type.PREVIEW -> previewBean
        }
    }

    fun setDesktopBean(bean: TouchWallpaperBean) {
        desktopBean = bean
    }

    fun setPreviewBean(bean: TouchWallpaperBean) {
        previewBean = bean
    }

    /**
     * 判断当前壁纸是否在使用
     */
    fun isLiveWallpaperActive(context: Context): Boolean {
        val manager = context.getSystemService(emptyString("")) as WallpaperManager
        val info = manager.wallpaperInfo
        // Both the package and the service class must match; another app's wallpaper or another
        // service returns false.
        return info != null && TextUtils.equals(context.packageName, info.packageName)
                && TextUtils.equals(info.serviceName, TouchWallpaperService::class.java.name)
    }

    /**
     * 若TouchWallpaperService未在使用则打开设置页，否则直接更换壁纸
     */
    fun setWallpaper(activity: Activity, bean: TouchWallpaperBean, function: (result: Int) -> Unit) {
        if (isLiveWallpaperActive(activity)) {
            setDesktopBean(bean)
            // The callback runs only here; otherwise the outcome arrives as an activity result
            // with REQUEST_CODE_SET_WALLPAPER.
            function(1)
        } else {
            setDesktopBean(bean)
            FullScreenAdLifecycle.requestAd()
            val intent = Intent(emptyString(""))
            intent.putExtra(
                emptyString(""),
                ComponentName(activity, TouchWallpaperService::class.java)
            )
            activity.startActivityForResult(intent, TouchWallpaperDetailAct.REQUEST_CODE_SET_WALLPAPER)
        }
    }

    /**
     * 本机应用缓存地址
     */
    fun getCacheFilePath(path: String): String {
        return buildString {
            // If the application, its context or the external cache dir is null, the text null is
            // appended and a path is still returned.
            append(MainApplication.getApplication()?.applicationContext?.externalCacheDir?.absolutePath)
            append(
                File.separator
            )
            append(emptyString(""))
            append(File.separator)
            append(emptyString(""))
            append(path)
            append(emptyString(""))
        }
    }

    /**
     * Built segment for segment the same way as getCacheFilePath.
     */
    fun getTempFilePath(path: String): String {
        return buildString {
            append(MainApplication.getApplication()?.applicationContext?.externalCacheDir?.absolutePath)
            append(
                File.separator
            )
            append(emptyString(""))
            append(File.separator)
            append(emptyString(""))
            append(path)
            append(emptyString(""))
        }
    }


    fun isGuideShown(): Boolean {
        // Returns false when nothing is stored yet.
        return SPUtils.getInstance().getBoolean(emptyString(""), false)
    }
}
