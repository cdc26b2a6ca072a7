/*
 * Sets an activity's or dialog's window so content draws under the status bar, and reports the
 * status bar height. From Lollipop the setters replace the system UI flags, have the window draw
 * bar backgrounds and set a bar color; below Lollipop they at most add or clear the translucent
 * status flag. The height is read once by reflection and cached for all callers.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarHelper {
    /**
     * Zero means never read or the last read failed; a positive value is reused without another
     * lookup.
     */
    private var cachedStatusBarHeight: Int = 0

    // Reads the status bar height resource id by reflection and caches the pixel size
    private fun readStatusBarHeight(resources: Resources?): Int {
        // Null resources skip the lookup and return the cached value, 0 if nothing was read yet.
        if (cachedStatusBarHeight <= 0 && resources != null) {
            try {
                val clazz = Class.forName(StringDecoder.emptyString(""))
                val cls = clazz.newInstance()
                val localField = clazz.getField(StringDecoder.emptyString(""))
                // The field's value is turned into a resource id through its string form; a
                // non-numeric value throws NumberFormatException, caught below.
                val resId = Integer.parseInt(localField[cls].toString())
                cachedStatusBarHeight = resources.getDimensionPixelSize(resId)
            } catch (e: Exception) {
                // Any failure leaves the cache at 0, so the next call tries the reflection again.
                e.printStackTrace()
            }
        }
        return cachedStatusBarHeight
    }

    fun setTransparentStatusBar(activity: Activity?) {
        val window = activity?.window ?: return
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // The color set below only shows while translucent status is off and bar backgrounds
            // are drawn, hence this clear and the add further down.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.BLACK
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun setStatusBarColor(activity: Activity?, color: Int) {
        val window = activity?.window ?: return
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The light status bar flag is only honored from API 23, so on 21 and 22 just the
            // layout flags apply.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun setDialogTransparentStatusBar(dialog: Dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Throws NullPointerException if the dialog has no window.
            val window = dialog.window!!
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = dialog.window!!
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun getStatusBarHeight(resources: Resources?): Int {
        // Below KitKat this returns 0 without touching the cache.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            readStatusBarHeight(resources)
        } else {
            0
        }
    }

    fun setLightStatusBar(activity: Activity?, lightMode: Boolean) {
        val window = activity?.window ?: return
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (lightMode) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // StatusBarHelper2 is called for the activity only when this stored preference
                // check passes.
                if (FlagPreferences.isLightStatusBarEnabled()) {
                    StatusBarHelper2.setActivityLightStatusBar(activity, true)
                }
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
