/*
 * Keeps the home activity only through a weak reference, so holding this manager does not keep a
 * finished activity alive.
 */
package unnamed

import com.dalritro.pipi.wallpaper.main.MainActivity
import java.lang.ref.WeakReference

/**
 * 持有首页，管理其底部导航
 */
class TabManager {
    private var activityRef: WeakReference<MainActivity>? = null

    fun attach(activity: MainActivity) {
        activityRef = WeakReference(activity)
    }
}
