/*
 * Adapts the app's Callbacks listeners to a Volley StringRequest.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;

/** Volley 的文本请求，应答与错误交给 {@link Callbacks} 的回调。 */
public class CallbackStringRequest extends StringRequest {

    public CallbackStringRequest(int method, String url, Callbacks.Listener<String> listener,
                                 Callbacks.ErrorListener errorListener) {
        // The null check matters because a method reference on a null errorListener would throw
        // when evaluated.
        super(method, url, listener::onResponse, errorListener == null ? null : errorListener::onError);
    }
}
