/*
 * Fluent builder for an ApiRequest whose answer is the raw response body as text. Each setter
 * stores one field on the inherited ApiRequestBuilder state and returns this. build() then passes
 * the builder to an anonymous ApiRequest, so set every field before calling it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Builds an {@link ApiRequest} whose answer is the response body as text: its URL, JSON body, answer and error
 * listeners and retries, in a chain.
 */
public class RequestChain extends ApiRequest.ApiRequestBuilder<String, RequestChain> {

    public RequestChain(Context context) {
        super(context, null);
    }

    public static RequestChain create(Context context) {
        return new RequestChain(context);
    }

    public RequestChain withUrl(String url) {
        this.url = url;
        return this;
    }

    /** The request's JSON body. */
    public RequestChain withBody(JSONObject body) {
        // One JSONObject is stored as both requestPayload and params, so a change made to it shows
        // through either field.
        this.requestPayload = body;
        this.params = body;
        return this;
    }

    public RequestChain onSuccess(Callbacks.Listener<String> listener) {
        this.responseListener = listener;
        return this;
    }

    public RequestChain onError(Callbacks.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /** How many times the request is retried. */
    public RequestChain setRetries(int retries) {
        this.retryCount = retries;
        // Retries also make a RequestMeta with timeout 0 and backoff 1; for example, setRetries(2)
        // gives RequestMeta(0, 2, 1f).
        this.requestMeta = new RequestMeta(0, retries, 1f);
        return this;
    }

    @Override
    public ApiRequest<String> build() {
        // Without withBody, params becomes an empty JSONObject, so it is never null here.
        if (params == null) {
            params = new JSONObject();
        }
        return new ApiRequest<String>(this) {
            @Override
            public void parseResponse(@NonNull ResponseBody stream, JSONObject requestData,
                                      Callbacks.Listener<String> successListener,
                                      Callbacks.ErrorListener errorListener) throws Throwable {
                // The whole body is read as one string. errorListener is not used in this method,
                // and a null success listener drops the text.
                String text = stream.string();
                if (successListener != null) {
                    successListener.onResponse(text);
                }
            }
        };
    }
}
