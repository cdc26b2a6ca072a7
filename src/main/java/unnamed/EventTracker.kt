package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 埋点：[buildParams] 把一个事件的各项取值按顺序装成参数（空值不装），[track] 以事件名把参数交给神策统计。
 * 调用处把"装参数"和"上报"各写成了好几个名字，它们都是这两件事。
 */
object EventTracker {

    fun track(eventName: String, params: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, params)
    }

    fun buildParams(vararg values: Any?): JSONObject {
        val params = JSONObject()
        values.forEachIndexed { index, value ->
            if (value != null && value.toString().isNotEmpty()) params.put(KEY_PREFIX + index, value)
        }
        return params
    }

    private const val KEY_PREFIX = "p"

    fun trackEvent(eventName: String, params: JSONObject) = track(eventName, params)
    fun report(eventName: String, params: JSONObject) = track(eventName, params)
    fun reportEvent(eventName: String, params: JSONObject) = track(eventName, params)
    fun reportPay(eventName: String, params: JSONObject) = track(eventName, params)
    fun trackEventX(eventName: String, params: JSONObject) = track(eventName, params)
    fun showAdSubEvent(eventName: String, params: JSONObject) = track(eventName, params)
    fun eventTracker(eventName: String, params: JSONObject) = track(eventName, params)
    fun trackVipButtonEvent(eventName: String, params: JSONObject) = track(eventName, params)

    fun buildEvent(vararg values: Any?) = buildParams(*values)
    fun buildEventParams(vararg values: Any?) = buildParams(*values)
    fun buildEventData(vararg values: Any?) = buildParams(*values)
    fun buildTrackParams(vararg values: Any?) = buildParams(*values)
    fun buildExtEvent(vararg values: Any?) = buildParams(*values)
    fun buildButtonParams(vararg values: Any?) = buildParams(*values)
    fun createEvent(vararg values: Any?) = buildParams(*values)
    fun createParams(vararg values: Any?) = buildParams(*values)
    fun createEventParams(vararg values: Any?) = buildParams(*values)
    fun createSubEvent(vararg values: Any?) = buildParams(*values)
    fun copy(vararg values: Any?) = buildParams(*values)
    fun event(vararg values: Any?) = buildParams(*values)
    fun newEvent(vararg values: Any?) = buildParams(*values)
    fun newBuilder(vararg values: Any?) = buildParams(*values)
    fun may(vararg values: Any?) = buildParams(*values)
    fun eventTrackerBean(vararg values: Any?) = buildParams(*values)
}
