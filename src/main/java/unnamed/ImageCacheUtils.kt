package unnamed

import android.content.Context
import java.io.File

/** Where downloaded pictures and videos are kept: under the app's external cache (its cache when there is none). */
object ImageCacheUtils {
    private fun dir(context: Context, vararg parts: String): String {
        val root = context.externalCacheDir ?: context.cacheDir
        return parts.fold(root) { d, p -> File(d, p) }.also { it.mkdirs() }.absolutePath
    }

    /** A theme's picture wallpaper. */
    fun getCacheFilePath(context: Context, themeId: String, wallpaperId: String): String =
        dir(context, "theme", themeId) + File.separator + wallpaperId + ".jpg"

    /** A theme's video wallpaper. */
    fun getThemeCachePath(context: Context, themeId: String, wallpaperId: String): String =
        dir(context, "theme", themeId) + File.separator + wallpaperId + ".mp4"

    /** A super widget's background picture. */
    fun getCachePath(context: Context, widgetCode: String): String =
        dir(context, "widget") + File.separator + widgetCode + ".png"

    /** A quick-start app's icon, as the bar saves it and reads it back. */
    fun getIconFilePath(context: Context, name: String): String = dir(context, "icon") + File.separator + name + ".png"

    fun getFilePath(context: Context, name: String): String = getIconFilePath(context, name)
}
