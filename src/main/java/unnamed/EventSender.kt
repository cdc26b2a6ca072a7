/*
 * Sends an event with JSON parameters: sendEvent passes the fixed scene name to dispatchEvent,
 * which fills an EventCenter.RequestBuilder with the built event name, parameters and callback and
 * then hands it to send.
 */
package unnamed

import org.json.JSONObject

class EventSender : BaseEventHandler() {

    private val sceneName: String = StringDecoder.emptyString("")

    override val defaultSceneName: String
        get() = StringDecoder.emptyString("")

    fun sendEvent(
        params: JSONObject,
        callback: EventCenter.JsonResponseCallback
    ) {
        dispatchEvent(sceneName, params, callback)
    }

    private fun dispatchEvent(
        sceneName: String,
        params: JSONObject?,
        callback: EventCenter.JsonResponseCallback?,
        delayed: Boolean = false
    ) {
        // A null params becomes an empty JSONObject, and sendEvent never sets delayed, so its
        // sends always use false.
        EventCenter.RequestBuilder().also {
            it.setEventName(buildEventName(sceneName))
                .setParams(params ?: JSONObject())
            it.setCallback(callback)
        }.also {
            send(it, delayed)
        }
    }
}
