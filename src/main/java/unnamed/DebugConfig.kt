package unnamed

import com.blankj.utilcode.util.AppUtils

/** Whether this is a debug build (the app is debuggable): web-view debugging, logs and debug hosts follow it. */
object DebugConfig {
    @JvmStatic
    fun isDebug(): Boolean = AppUtils.isAppDebug()

    @JvmStatic
    fun isDebugMode(): Boolean = isDebug()

    fun isEnabled(): Boolean = isDebug()
}
