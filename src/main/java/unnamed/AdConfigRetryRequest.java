/*
 * Sends a configuration request with an empty JSON body, method code 1 and a Volley retry policy,
 * and routes the result to the caller's listeners. Unlike the inherited client path, the client
 * here is created from the app context. The host is overridden with the value from
 * DeviceInfoHelper.getStatusGatedName(). Any exception while building or executing is logged and
 * wrapped in a VolleyError for the error listener, so requestConfig itself does not throw it.
 */
package unnamed;

import static unnamed.StringPool.emptyString;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import unnamed.Callbacks.ErrorListener;
import unnamed.Callbacks.Listener;

public class AdConfigRetryRequest extends ApiBase {
    private static final String tag = emptyString("");

    public AdConfigRetryRequest(Context context) {
        super(context);
    }

    @Override
    public String getApiPath() {
        final long startTime = System.currentTimeMillis();
        String path = emptyString("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428023589L) {
            System.out.println(elapsed + "");
        }
        return path;
    }

    public void requestConfig(Listener<JSONObject> listener, ErrorListener errorListener) {
        final long startTime = System.currentTimeMillis();
        String url = buildUrl(emptyString(""));
        try {
            JSONObject body = new JSONObject();
            // DefaultRetryPolicy(30000, 1, 1f) allows one retry. Volley grows the timeout by
            // timeout × multiplier, so the first attempt waits 30000 ms and the retry waits 30000
            // + 30000 × 1 = 60000 ms.
            HttpClient httpClient = HttpClient.with(AppSdk.getAppContext())
                    .setUrl(url)
                    .setBody(body)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
            ApiRequest request = (ApiRequest) httpClient.build();
            request.execute();
        } catch (Exception e) {
            AppLogger.errorFromThrowable(tag, e);
            e.printStackTrace();
            // With a null errorListener the failure is only logged and printed, and the caller
            // gets no callback.
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428023589L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reads the host from DeviceInfoHelper on every call instead of using the inherited one.
     */
    @Override
    public String getHost() {
        final long startTime = System.currentTimeMillis();
        String path = DeviceInfoHelper.getStatusGatedName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428023589L) {
            System.out.println(elapsed + "");
        }
        return path;
    }

}
