/*
 * Opens a URL with whichever app handles ACTION_VIEW. It returns false for a null or empty URL, or
 * when no app can handle the URL.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** 用系统里能打开链接的应用（浏览器等）打开一个地址；打不开时返回 false。 */
object Browser {
    @JvmStatic
    fun open(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a context that is not an Activity needs a new task, or Android
        // throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?): Boolean = open(context, url)
}
