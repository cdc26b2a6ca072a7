package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Builds a JSON {@link ApiRequest} of the ad layer's services: its URL, method, JSON body, answer and error
 * listeners, retry policy and whether the body goes gzipped. The request goes out through OkHttp (no Volley queue).
 */
public class HttpClient extends ApiRequest.ApiRequestBuilder<JSONObject, HttpClient> {

    public HttpClient(Context context) {
        super(context, null);
    }

    public static HttpClient with(Context context) {
        return new HttpClient(context);
    }

    public HttpClient setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpClient setMethod(int method) {
        this.method = method;
        return this;
    }

    /** The request's JSON body. */
    public HttpClient setBody(JSONObject body) {
        this.requestPayload = body;
        this.params = body;
        return this;
    }

    public HttpClient setListener(Callbacks.Listener<JSONObject> listener) {
        this.responseListener = listener;
        return this;
    }

    public HttpClient setErrorListener(Callbacks.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public HttpClient setRetryPolicy(DefaultRetryPolicy policy) {
        this.requestMeta = toRequestMeta(policy);
        return this;
    }

    public HttpClient setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpClient setGzip(boolean gzip) {
        return gzip ? setGzipBody() : this;
    }

    @Override
    public ApiRequest<JSONObject> build() {
        validate();
        return new ApiRequest<>(this);
    }

    /** The timeout, retries and back-off of a Volley retry policy as the requests read them. */
    static RequestMeta toRequestMeta(DefaultRetryPolicy policy) {
        if (policy == null || policy instanceof RequestMeta) {
            return (RequestMeta) policy;
        }
        int retries = 1;
        try {
            Field field = DefaultRetryPolicy.class.getDeclaredField("mMaxNumRetries");
            field.setAccessible(true);
            retries = field.getInt(policy);
        } catch (Exception ignored) {
            // keep one retry
        }
        return new RequestMeta(policy.getCurrentTimeout(), retries, policy.getBackoffMultiplier());
    }
}
