/*
 * Builds a JSON payload from an AnalyticsEvent, with keys produced by StringDecoder. It logs the
 * payload through Tag.logMessage, then hands it to a new EventSender along with a response
 * callback.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object ReportSender {


    fun report(pc: AnalyticsEvent) {
            val mo = JSONObject()
            mo.put(StringDecoder.decode(""), StringDecoder.decode(""))
            // The event's name, page, action, detail, extra and time go into an inner object,
            // which is nested under one key of the outer object.
            val o = JSONObject()
            o.put(StringDecoder.decode(""), pc.eventName())
            o.put(StringDecoder.decode(""), pc.page().text)
            o.put(StringDecoder.decode(""), pc.action().value())
            o.put(StringDecoder.decode(""), pc.detail())
            o.put(StringDecoder.decode(""), pc.extra())
            o.put(StringDecoder.decode(""), pc.time())
            mo.put(StringDecoder.decode(""), o)

            Tag.logMessage(mo.toString(), StringDecoder.decode(""))
            val httpClient = EventSender()
            httpClient.sendEvent(mo, object : EventCenter.JsonResponseCallback {
                override fun onSuccess(jsonObject: JSONObject?) {

                }

                override fun onFailure(jsonObject: JSONObject?) {

                }
            })
        }

    }
