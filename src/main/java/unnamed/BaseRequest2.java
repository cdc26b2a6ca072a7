/*
 * Volley request that sends a string body as UTF-8 and decodes the response as UTF-8 text. The
 * text goes to a Callbacks listener, with cache headers taken from the response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

/** Volley 请求：发出给定的正文，应答文本交给 {@link Callbacks} 的回调。 */
public class BaseRequest2<T> extends Request<T> {

    private final String body;
    private final Callbacks.Listener<T> listener;

    public BaseRequest2(int method, String url, String body, Callbacks.Listener<T> listener,
                        Callbacks.ErrorListener errorListener) {
        // Adapts the Callbacks error listener to Volley's interface; a null listener leaves Volley
        // with no error listener.
        super(method, url, errorListener == null ? null : errorListener::onError);
        this.body = body;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        // A null body sends no body at all.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The response is always a String cast to T without a check, so T has to be String for the
        // listener to receive it.
        return Response.success((T) new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
