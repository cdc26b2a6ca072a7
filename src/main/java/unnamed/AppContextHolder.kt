package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

/**
 * The application and its run-wide facts: context, debug flag, channel, app mode, server environment,
 * the signed-in user. Callers reach the same value under several names (property and getter forms).
 */
object AppContextHolder {
    @JvmField
    val debugConfig = DebugConfig

    val instance: AppContextHolder get() = this

    /** Server environment: 0 test, 1 release, 2 web (ApiHost). */
    var environment = 1
    var appId = ""
    var userId = ""
    var sessionToken = ""
    var appModeValue = ""
    var channelValue = ""
    var sourceChannelValue = ""
    var masterChannelValue = ""
    val appKey: String = StringDecoder.decode("")
    val pushSecret: String = StringDecoder.decode("")
    private var focused: WeakReference<Activity>? = null

    val application: Application get() = Utils.getApp()

    @get:JvmName("context")
    val context: Context get() = application

    @get:JvmName("appContext")
    val appContext: Context get() = application

    fun getContext(): Context = application

    fun getAppContext(): Context = application

    fun getApplicationContext(): Context = application

    @get:JvmName("isDebugValue")
    val isDebug: Boolean get() = DebugConfig.isDebug()

    fun isDebug(): Boolean = DebugConfig.isDebug()

    fun isDebugMode(): Boolean = DebugConfig.isDebug()

    fun isDebugEnabled(): Boolean = DebugConfig.isDebug()

    fun getAppMode(): String = appModeValue

    @get:JvmName("channel")
    val channel: String get() = channelValue

    fun getChannel(): String = channelValue

    fun getChannelName(): String = channelValue

    fun getSourceChannel(): String = sourceChannelValue

    fun getMasterChannel(): String = masterChannelValue

    /** The activity that last got window focus, while it lives. */
    fun focusedActivity(): Activity? = focused?.get()

    fun onWindowFocus(activity: Activity) {
        focused = WeakReference(activity)
    }

    fun onWindowFocused(activity: Activity) = onWindowFocus(activity)
}
