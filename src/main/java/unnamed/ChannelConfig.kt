/*
 * Holds the install channel read once from manifest meta-data. Until init succeeds, channel is
 * empty and isEnabled returns false.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** 安装包的渠道名：[init] 从清单的 meta-data（键由 SDK 配置给出）读出，之后 [getChannel] 取用。 */
object ChannelConfig {
    private var channel: String = ""

    @JvmStatic
    fun init(context: Context, metaKey: String?) {
        // A null or empty key returns early and leaves any earlier channel unchanged.
        if (metaKey.isNullOrEmpty()) return
        // An absent key, absent meta-data bundle or unknown package each store an empty channel.
        channel = try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(metaKey)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun getChannel(): String = channel

    /** 清单里配了渠道 */
    @JvmStatic
    fun isEnabled(): Boolean = channel.isNotEmpty()
}
