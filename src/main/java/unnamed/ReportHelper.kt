package unnamed

import android.content.Context
import android.view.Surface
import org.json.JSONObject

/**
 * 协议与反馈页的入口（同一个网页前缀加各页的路径，交给 [Browser] 打开），
 * 以及设备信息上报用到的几项：平台名、按屏幕方向取的宽高、把附加字段并进上报 JSON。
 */
object ReportHelper {
    private val pagePrefix = StringDecoder.decode("")
    private val agreementPath = StringDecoder.decode("")
    private val privacyPath = StringDecoder.decode("")
    private val basicInfoPath = StringDecoder.decode("")

    /** 反馈页：只有前缀。 */
    fun reportPrefixOnly(context: Context): Boolean = Browser.open(context, pagePrefix)

    /** 用户协议。 */
    fun reportWithOverrideField(context: Context): Boolean = Browser.open(context, pagePrefix + agreementPath)

    /** 隐私政策。 */
    fun reportWithAltField(context: Context): Boolean = Browser.open(context, pagePrefix + privacyPath)

    /** 个人信息收集清单。 */
    fun reportBasicInfo(context: Context): Boolean = Browser.open(context, pagePrefix + basicInfoPath)

    @JvmStatic
    fun getPlatformName(): String = "Android"

    private fun isLandscape(rotation: Int) = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270

    /** 竖屏方向上的宽：横屏时取高。 */
    @JvmStatic
    fun getScreenWidth(rotation: Int, width: Int, height: Int): Int = if (isLandscape(rotation)) height else width

    @JvmStatic
    fun getScreenHeight(rotation: Int, width: Int, height: Int): Int = if (isLandscape(rotation)) width else height

    @JvmStatic
    fun mergeInto(extra: Map<String, Any?>, target: JSONObject) {
        for ((key, value) in extra) target.put(key, value)
    }

    @JvmStatic
    fun mergeInto(extra: JSONObject, target: JSONObject) {
        for (key in extra.keys()) target.put(key, extra.opt(key))
    }
}
