/*
 * Stores one integer switch under a fixed SPUtils key after each successful fetch. isReady and all
 * its aliases read that stored value, so they change only when a fetch succeeds and keep the last
 * value across restarts.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils
import org.json.JSONObject

/**
 * 应用的开关配置：从后台取一次并存下。[isReady] 是其中的审核开关（开着时付费前要先登录、
 * 部分内容不拉取）；[isStoredFlagSet] 表示配置已经取到并存下过。
 */
object AppConfigLoader : EventCenter() {
    private val configPath = StringDecoder.decode("")
    private val switchKey = StringDecoder.decode("")
    private const val STORE_KEY = "app_config_switch"

    fun isReady(): Boolean = SPUtils.getInstance().getInt(STORE_KEY, 0) == 1

    @get:JvmName("isReadyValue")
    val isReady: Boolean get() = isReady()

    fun needLoginToPay(): Boolean = isReady()

    fun isLoginRequired(): Boolean = isReady()

    fun isStoredFlagSet(): Boolean = SPUtils.getInstance().contains(STORE_KEY)

    /** 取配置，存下开关后回调 0；取不到时回调 -1（沿用上次存下的开关）。 */
    fun scheduleWithConfig(callback: Callback2<Int>) {
        dispatch(RequestBuilder().setPath(buildPath(configPath)).setCallback(object : JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                // A null body or an absent field stores 0, and any stored value other than 1 reads
                // as off.
                SPUtils.getInstance().put(STORE_KEY, json?.optInt(switchKey, 0) ?: 0)
                callback.call(0)
            }

            override fun onFailure(json: JSONObject?) {
                callback.call(-1)
            }
        }), true)
    }
}
