/*
 * The flow is: saveMaterial and selectMaterial fill the pending fields, clearPending moves them
 * into SP once set, and cleanup wipes SP when another wallpaper is active. getImagePath and
 * getMaterialPath resolve through pick, which chooses pending or saved by ShowType.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.magic.MagicWallpaperService
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

/**
 * 魔法壁纸的素材：预览中选的图片和元素（内存中，待设置），已设为壁纸的图片和元素（SP 中，服务读取）。
 * 服务未在使用时读取待设置的素材，这样系统的设置页预览的就是刚选的壁纸。
 */
object WallpaperSaver {
    private const val KEY_IMAGE = "magic_wallpaper_image"
    private const val KEY_MATERIAL = "magic_wallpaper_material"
    private var pendingImage: String? = null
    private var pendingMaterial: String? = null

    /** 记下预览中的图片文件名和元素编号 */
    fun saveMaterial(imageId: String, materialNo: String) {
        pendingImage = imageId
        pendingMaterial = materialNo
    }

    /** 预览中换用另一种元素 */
    fun selectMaterial(materialNo: String) {
        pendingMaterial = materialNo
    }

    /** 魔法壁纸是否正是当前的动态壁纸 */
    fun isSaved(context: Context): Boolean {
        // A null wallpaperInfo means the current wallpaper is static, so the magic wallpaper is
        // not set.
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == MagicWallpaperService::class.java.name
    }

    fun hasPermission(context: Context) = isSaved(context)

    /** 待设置的素材成为已设置的素材 */
    fun clearPending() {
        // Without a pending image nothing is committed, and a material picked alone stays pending.
        val image = pendingImage ?: return
        SPUtils.getInstance().put(KEY_IMAGE, image)
        SPUtils.getInstance().put(KEY_MATERIAL, pendingMaterial)
        pendingImage = null
        pendingMaterial = null
    }

    fun resetState() = clearPending()

    /** 魔法壁纸未在使用时，清掉已设置的素材 */
    fun cleanup(context: Context) {
        // Runs only when this app's service is not the live wallpaper, so an active wallpaper
        // never loses its material.
        if (isSaved(context)) return
        SPUtils.getInstance().remove(KEY_IMAGE)
        SPUtils.getInstance().remove(KEY_MATERIAL)
    }

    /**
     * Preview prefers the pending value and falls back to the saved one; any other type does the
     * reverse. For example, with saved image a and pending image b, preview resolves b and the
     * other types resolve a.
     */
    private fun pick(key: String, pending: String?, type: ShowType): String? =
        if (type == ShowType.preview) pending ?: SPUtils.getInstance().getString(key, null)
        else SPUtils.getInstance().getString(key, null) ?: pending

    /**
     * Returns an empty string when neither a pending nor a saved image exists.
     */
    fun getImagePath(type: ShowType): String =
        pick(KEY_IMAGE, pendingImage, type)?.let { WallPaperModuleHelper.getMainCacheDir() + it } ?: ""

    fun getMaterialPath(type: ShowType): String =
        LandingElementStore.buildCachePath(pick(KEY_MATERIAL, pendingMaterial, type) ?: "")
}
