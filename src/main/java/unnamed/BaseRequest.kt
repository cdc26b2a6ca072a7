/*
 * Request base whose constructor copies the builder's settings into protected fields once.
 * Reassigning a builder field after build() therefore leaves an existing request unchanged. A
 * subclass's builder fills in url, method, params, listeners and the rest, and build() makes the
 * request. execute() then turns it into a Volley request through createRequest, passing the
 * params' JSON text as the header value, and adds it to the queue.
 */
package unnamed

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import org.json.JSONObject

/**
 * 请求的基类：子类由 [AbstractRequestBuilder] 配好地址、方法、参数与回调，[createRequest] 做成 Volley 请求，
 * [execute] 把它放进队列。接口应答回调与 [EventCenter.JsonResponseCallback] 是同一个。
 */
abstract class BaseRequest<Self, Response>(builder: AbstractRequestBuilder<Self, Response>) {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback

    /**
     * When this is null, execute does nothing: the safe call skips createRequest entirely.
     */
    @JvmField protected val requestQueue: RequestQueue? = builder.requestQueue
    @JvmField protected var url: String? = builder.url
    @JvmField protected var method: Int = builder.method
    @JvmField protected var params: JSONObject? = builder.params
    @JvmField protected var requestPayload: JSONObject? = builder.requestPayload
    @JvmField protected var endpoint: Any? = builder.endpoint
    @JvmField protected var body: JSONObject? = builder.body
    @JvmField protected var bodyEncoded: Boolean = builder.bodyEncoded
    @JvmField protected var infoTag: String? = builder.infoTag
    @JvmField protected var retryCount: Int = builder.retryCount
    @JvmField protected var successCode: Int = builder.successCode
    @JvmField protected var requestMeta: RequestMeta? = builder.requestMeta
    @JvmField protected var responseListener: Callbacks.Listener<Response>? = builder.responseListener
    @JvmField protected var errorListener: Callbacks.ErrorListener? = builder.errorListener

    /** 做成要发出的 Volley 请求；[headerValue] 是 [buildHeaderValue] 的结果。 */
    abstract fun createRequest(headerValue: String?, params: JSONObject?): Request<*>

    open fun execute() {
        // createRequest receives the raw params field, which may be null, while the header value
        // comes from getParams, which substitutes an empty object.
        requestQueue?.add(createRequest(buildHeaderValue(false), params))
    }

    /** 请求头里带的请求信息：参数的 JSON 文本。 */
    fun buildHeaderValue(encoded: Boolean): String = getParams().toString()

    /**
     * A null params gives a fresh empty object, so the header value becomes "{}".
     */
    open fun getParams(): JSONObject = params ?: JSONObject()

    /**
     * Defaults are POST, no retries, success code 0 and an unencoded body; every other setting is
     * null.
     */
    abstract class AbstractRequestBuilder<Self, Response>(
        @JvmField val context: Context?,
        @JvmField val requestQueue: RequestQueue?
    ) {
        @JvmField var url: String? = null
        @JvmField var method: Int = Request.Method.POST
        @JvmField var params: JSONObject? = null
        @JvmField var requestPayload: JSONObject? = null
        @JvmField var endpoint: Any? = null
        @JvmField var body: JSONObject? = null
        @JvmField var bodyEncoded: Boolean = false
        @JvmField var infoTag: String? = null
        @JvmField var retryCount: Int = 0
        @JvmField var successCode: Int = 0
        @JvmField var requestMeta: RequestMeta? = null
        @JvmField var responseListener: Callbacks.Listener<Response>? = null
        @JvmField var errorListener: Callbacks.ErrorListener? = null

        abstract fun build(): BaseRequest<Self, Response>
    }
}
