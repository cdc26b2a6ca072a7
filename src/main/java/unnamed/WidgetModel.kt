package unnamed

import org.json.JSONObject

/** The widget pages' requests: a category's widget list and one widget's detail, posted to the backend by [EventCenter]. */
class WidgetModel : EventCenter() {
    private val widgetListPath = StringDecoder.emptyString("")
    private val widgetDetailPath = StringDecoder.emptyString("")

    fun requestWidgetList(body: JSONObject, cb: JsonResponseCallback) {
        dispatch(RequestBuilder().setPath(buildPath(widgetListPath)).setBody(body).setCallback(cb), true)
    }

    fun requestWidgetDetail(body: JSONObject, cb: JsonResponseCallback) {
        dispatch(RequestBuilder().setPath(buildPath(widgetDetailPath)).setBody(body).setCallback(cb), true)
    }
}
