/*
 * Sends JSON POST requests to the backend through OkHttp and hands each answer back on the main
 * thread. Subclasses describe a request with a RequestBuilder (path, body, callback) and pass it
 * to dispatch, either directly, through send, or through post, which adapts Volley-style
 * listeners. The companion's main-thread Handler and lazily created OkHttpClient are shared by
 * every instance, so all requests go through one client.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.android.volley.VolleyError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * 业务接口的请求基类：子类（ApiClient、EventSender）用 [RequestBuilder] 写好路径、请求体和回调，
 * 交给 [dispatch] 以 JSON POST 到后台（[ApiHost.baseUrl]），回调在主线程收到应答的 JSON。
 */
abstract class EventCenter {

    /** 接口应答：HTTP 成功且应答是 JSON 时 [onSuccess]，否则 [onFailure]（带能读到的应答 JSON）。 */
    interface JsonResponseCallback {
        fun onSuccess(json: JSONObject?)
        /**
         * Defaults to doing nothing, so an implementer that only cares about success overrides
         * just onSuccess.
         */
        fun onFailure(json: JSONObject?) {}
    }

    class RequestBuilder {
        var path: String = ""
            private set
        var body: JSONObject = JSONObject()
            private set
        var callback: JsonResponseCallback? = null
            private set

        fun setPath(path: String): RequestBuilder = apply { this.path = path }
        fun setBody(body: JSONObject): RequestBuilder = apply { this.body = body }
        fun setCallback(callback: JsonResponseCallback?): RequestBuilder = apply { this.callback = callback }
        fun setEventName(name: String): RequestBuilder = setPath(name)
        fun setParams(params: JSONObject): RequestBuilder = setBody(params)
    }

    /** 接口所属的服务名，是 [buildPath] 的前缀。 */
    open fun getTypeName(): String = ""

    /** 事件上报的默认场景名，是 [buildEventName] 的前缀。 */
    open val defaultSceneName: String
        get() = ""

    protected fun buildPath(path: String): String = buildPrefixedPath(getTypeName(), path)

    /**
     * Empty parts are dropped before joining: ("user", "info") gives "user/info", ("", "info")
     * gives "info", and no leading slash is ever added.
     */
    protected fun buildPrefixedPath(prefix: String, path: String): String =
        listOf(prefix, path).filter { it.isNotEmpty() }.joinToString("/")

    protected fun buildEventName(sceneName: String): String = buildPrefixedPath(defaultSceneName, sceneName)

    /** [delayed] 为真时等主线程空下来再发（排到消息队列末尾）。 */
    protected fun send(builder: RequestBuilder, delayed: Boolean) {
        // Both branches send the full body; posting only defers the call to a later turn of the
        // main loop.
        if (delayed) mainHandler.post { dispatch(builder, true) } else dispatch(builder, true)
    }

    /** 以 JSON POST [body] 到本服务的 [path]：应答 JSON 交给 [listener]，失败交给 [errorListener]（都可为空）。 */
    protected fun post(
        path: String, body: JSONObject, listener: Callbacks.Listener<JSONObject>?,
        errorListener: Callbacks.ErrorListener?
    ) {
        dispatch(RequestBuilder().setPath(buildPath(path)).setBody(body).setCallback(object : JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                listener?.onResponse(json)
            }

            override fun onFailure(json: JSONObject?) {
                // A null json, from a network failure or a non-JSON answer, becomes the text
                // "null" in the VolleyError.
                errorListener?.onError(VolleyError(json.toString()))
            }
        }), true)
    }

    /** 发出请求；[withBody] 为假时只发空的 JSON 体。 */
    protected fun dispatch(builder: RequestBuilder, withBody: Boolean) {
        val json = if (withBody) builder.body.toString() else "{}"
        val request = Request.Builder()
            .url(ApiHost.baseUrl + builder.path)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        val callback = builder.callback
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback?.onFailure(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and closed here on OkHttp's worker thread, and only the parsed
                // result crosses to the main thread.
                val text = response.use { it.body?.string() }
                val result = text?.let { runCatching { JSONObject(it) }.getOrNull() }
                // HTTP 500 with a JSON body fails with that JSON, while HTTP 200 with non-JSON
                // text fails with null.
                val ok = response.isSuccessful && result != null
                mainHandler.post { if (ok) callback?.onSuccess(result) else callback?.onFailure(result) }
            }
        })
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Created on the first dispatch and reused afterwards.
         */
        private val httpClient by lazy { OkHttpClient() }
    }
}
