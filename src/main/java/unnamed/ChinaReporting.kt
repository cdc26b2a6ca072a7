/*
 * Sets up the Sensors Data analytics SDK once, then adds user identity, global event properties
 * and a daily device report. initSdk starts the SDK and then, in order, identifies the user, sets
 * once-only profile properties, registers super properties, adds an event listener and a track
 * callback, and records installation. The track callback calls uploadDeviceInfo at most once per
 * day of the year. That call sends encrypted device info and the user id over OkHttp and logs the
 * outcome. Shared preferences hold the first-run flag and the last reported day.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.AppUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar

object ChinaReporting {
    /**
     * Preference key for the once-only profile flag; reads default to true, so a missing key
     * counts as a first run.
     */
    private val firstRunKey = StringDecoder.emptyString("")
    /**
     * Release and debug collection endpoints; initSdk picks one by AppContextHolder.isDebug.
     */
    private val serverUrl: String = StringDecoder.emptyString("")
    private val debugServerUrl: String = StringDecoder.emptyString("")
    /**
     * Set before any SDK call in initSdk, so a later call returns early even if the first startup
     * threw partway through.
     */
    private var sdkInitialized = false

    //获取手机信息  每天调用一次
    private fun uploadDeviceInfo() {
        // The request target is a prefix chosen by debug mode, followed by fixed parts, the
        // AES-encrypted device info and the user id, appended in that order.
        val sb = StringBuffer()
        if (AppContextHolder.isDebug) {
            sb.append(StringDecoder.emptyString(""))
        } else {
            sb.append(StringDecoder.emptyString(""))
        }
        sb.append(StringDecoder.emptyString(""))
            .append(StringDecoder.emptyString(""))
            .append(AESUtils.encrypt(DeviceInformation.getDeviceInfo()))
            .append(StringDecoder.emptyString(""))
            .append(AppContextHolder.userId)


        // The current time in milliseconds seeds the signer, so each call signs with a fresh
        // timestamp.
        val request = RequestSigner(System.currentTimeMillis().toString())
            .buildRequest(sb.toString())

        // A new client is built per call and the request runs asynchronously; both outcomes only
        // write to the log and nothing is retried.
        val okHttpClient = OkHttpClient.Builder().build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.log(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // The log text carries only the status code and message; the response body is
                // never read.
                val body = StringDecoder.emptyString("") +
                        response.code +
                        StringDecoder.emptyString("") +
                        response.message + "}"

                Logger.log(
                    StringDecoder.emptyString(""),
                    body
                )
            }
        })
    }

    private fun trackFragmentView() {
        try {
            // Turns on automatic page-view events for fragments; any exception is printed and
            // swallowed so initSdk goes on to track installation.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 仅首次生效的用户属性 */
    private fun setUserProfileOnce() {
        if (PrefsHolder.getPrefs().getBoolean(firstRunKey, true)) {
            // Clearing the flag before building the properties makes this block run once until app
            // data is cleared, whatever happens to the upload.
            PrefsHolder.getPrefs().put(firstRunKey, false)

            val props = JSONObject()
            props.put(StringDecoder.emptyString(""), AppContextHolder.userId)
            props.put(StringDecoder.emptyString(""), AppContextHolder.sessionToken)

            props.put(StringDecoder.emptyString(""), AppUtils.getAppName())
            // Version code goes in twice, once as text and once as a number, under separate keys.
            props.put(StringDecoder.emptyString(""), AppUtils.getAppVersionCode().toString())
            props.put(StringDecoder.emptyString(""), AppUtils.getAppVersionCode())

            props.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""))

            // profileSetOnce only fills properties the profile does not already have.
            SensorsDataAPI.sharedInstance().profileSetOnce(props)
        }
    }

    /** 组装 distinctId */
    private fun buildDistinctId(): String {
        val sb = StringBuffer()
        // If encrypting the user id yields text, the id is the encrypted user id plus device info;
        // otherwise it is the raw user id, a fixed separator and device info.
        if (!TextUtils.isEmpty(AppSdk.encryptText(AppContextHolder.userId))) {
            sb.append(AppSdk.encryptText(AppContextHolder.userId))
            sb.append(DeviceInformation.getDeviceInfo())
        } else {
            sb.append(AppContextHolder.userId)
            sb.append(StringDecoder.emptyString(""))
            sb.append(DeviceInformation.getDeviceInfo())
        }
        return sb.toString()
    }

    /** 注册全局属性 */
    private fun buildSuperProperties() {
        // Super properties are attached to every later event; user id and session token each
        // appear under two keys, and version code as both text and number.
        registerSuperProperties2(JSONObject().apply {
            put(StringDecoder.emptyString(""), AppContextHolder.userId)
            put(StringDecoder.emptyString(""), AppContextHolder.sessionToken)
            put(StringDecoder.emptyString(""), AppContextHolder.appId)
            put(StringDecoder.emptyString(""), AppContextHolder.sessionToken)
            put(StringDecoder.emptyString(""), false)
            put(StringDecoder.emptyString(""), AppContextHolder.userId)
            put(StringDecoder.emptyString(""), AppUtils.getAppVersionCode().toString())
            put(StringDecoder.emptyString(""), AppUtils.getAppVersionCode())
            put(StringDecoder.emptyString(""), 161)
        })
    }

    /** 事件监听器：事件名匹配时延迟 1 秒触发 flush */
    private fun addEventListener2() {
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject?) {
                val name = event?.optString(StringDecoder.emptyString(""))
                // Each matching event posts its own flush one second later on the main thread, so
                // a burst of matches queues several flushes.
                if (name != null && name.startsWith(StringDecoder.emptyString(""))) {
                    val handler = Handler(Looper.getMainLooper())
                    val r = Runnable { SensorsDataAPI.sharedInstance().flush() }
                    handler.postDelayed(r, 1000L)
                }
            }

            // Identity changes need no handling here.
            override fun login() {}

            override fun logout() {}

            override fun identify() {}

            override fun resetAnonymousId() {}
        })
    }

    /** 识别用户 */
    private fun identifyUser() {
        // Uses the shared instance, so it must run after the SDK starts; the distinct id is
        // rebuilt on each call.
        SensorsDataAPI.sharedInstance().identify(buildDistinctId())
    }

    /** 埋点回调：两个目标事件每天首次出现时上报手机信息并延迟 flush */
    private fun setTrackCallback() {
        SensorsDataAPI.sharedInstance()
            .setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
                override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
                    // Either of two event names qualifies; all other events go straight to
                    // returning true.
                    if (eventName != null && eventName == StringDecoder.emptyString("") ||
                        eventName == StringDecoder.emptyString("")
                    ) {
                        // DAY_OF_YEAR runs 1 to 366 and the stored default is 0, so the first
                        // match always reports. Example: stored 45 and today 45 returns at once;
                        // today 46 stores 46 and reports. The same day number in a later year also
                        // counts as already reported.
                        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ==
                            PrefsHolder.getPrefs().getInt(StringDecoder.emptyString(""), 0)
                        ) {
                            return true
                        }
                        // The day is saved before the upload starts, so a failed upload is not
                        // repeated that day.
                        PrefsHolder.getPrefs().put(
                            StringDecoder.emptyString(""),
                            Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        )
                        uploadDeviceInfo()
                        // Queues a flush on the main thread 300 ms after the report request is
                        // enqueued.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { SensorsDataAPI.sharedInstance().flush() },
                            300L
                        )
                    }
                    // Returning true on every path lets each event through unchanged.
                    return true
                }
            })
    }


    /**
     * Public entry for adding global event properties; it forwards straight to the SDK.
     */
    fun registerSuperProperties2(props: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(props)
    }


    fun initSdk(context: Context) {
        // Does nothing unless the stored flag is set, and does nothing after the first pass.
        if (!AppConfigLoader.isStoredFlagSet() || sdkInitialized) return
        sdkInitialized = true

        val saConfigOptions = SAConfigOptions(if (AppContextHolder.isDebug) debugServerUrl else serverUrl)
        saConfigOptions.enableHeatMap(true)
            .setAutoTrackEventType(11)
            .enableLog(AppContextHolder.isDebug)
        // Every step below uses the shared instance, so all of them must follow this start call.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)


        identifyUser()
        SensorsDataAPI.sharedInstance().enableLog(AppContextHolder.isDebug)
        setUserProfileOnce()
        buildSuperProperties()
        addEventListener2()
        setTrackCallback()
        trackFragmentView()
        // Installation is recorded last, after identity and properties are in place.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.emptyString(""))
    }
}
