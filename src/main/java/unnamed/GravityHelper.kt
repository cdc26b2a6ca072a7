/*
 * Hands a 4D theme to the gravity wallpaper service. The theme, the render settings and the cache
 * root are written to SharedPreferences under fixed keys. Then either the service is sent a start
 * command, or the system live-wallpaper chooser is opened preselected on it. needPay picks the
 * branch by checking whether the current live wallpaper is this app's service.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperService
import org.json.JSONObject

/**
 * 设置 4D 壁纸。主题和渲染参数存在 SP 中，4D 壁纸服务从中读取。
 */
object GravityHelper {
    const val KEY_THEMES = "gravity_wallpaper_themes"
    const val KEY_RENDER = "gravity_wallpaper_render"
    const val KEY_ROOT = "gravity_wallpaper_root"

    /** 要设的 4D 主题、渲染参数和图片所在的缓存目录 */
    class PayParams(val themesJson: JSONObject, val renderJson: JSONObject, val cacheRoot: String)

    /**
     * 4D 壁纸已是当前的动态壁纸：此时新主题只需保存，服务即换上（调用方随后显示设置成功）。
     */
    fun needPay(context: Context): Boolean {
        /**
         * A static wallpaper has no WallpaperInfo and counts as the service not being in use.
         */
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == GravityWallpaperService::class.java.name
    }

    /**
     * 保存 [params]；4D 壁纸未在使用时打开系统的动态壁纸设置页（结果以 [requestCode] 返回），
     * 在使用时通知服务换上新主题。
     */
    fun showPayDialog(activity: Activity, requestCode: Int, params: PayParams) {
        // These writes come before the branch so the service finds the new values whichever way it
        // is reached.
        SPUtils.getInstance().put(KEY_THEMES, params.themesJson.toString())
        SPUtils.getInstance().put(KEY_RENDER, params.renderJson.toString())
        SPUtils.getInstance().put(KEY_ROOT, params.cacheRoot)
        if (needPay(activity)) {
            activity.startService(Intent(activity, GravityWallpaperService::class.java))
            return
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(activity, GravityWallpaperService::class.java)
        )
        activity.startActivityForResult(intent, requestCode)
    }
}
