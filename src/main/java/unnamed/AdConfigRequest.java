/*
 * Issues a configuration request through the inherited HTTP client builder and hands the JSON
 * response or error to the caller's listeners. Both request methods follow the same steps. Each
 * builds the URL with buildUrl, sets the listeners and a method code on the client, then builds
 * and executes an ApiRequest. They differ only in that code: 0 in requestConfig and 1 in
 * requestConfigVariant.
 */
package unnamed;

import static unnamed.StringPool.emptyString;

import android.content.Context;

import org.json.JSONObject;

import unnamed.Callbacks.ErrorListener;
import unnamed.Callbacks.Listener;

public class AdConfigRequest extends ApiBase {
private final String tag = emptyString("");

    public AdConfigRequest(Context context) {

        super(context);
    }

    @Override
    public String getApiPath() {
        final long startTime = System.currentTimeMillis();
        String path = emptyString("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020194L) {
            System.out.println(elapsed + "");
        }
        return path;
    }

    public void requestConfig(Listener<JSONObject> listener, ErrorListener errorListener) {
        final long startTime = System.currentTimeMillis();
        String url = buildUrl(emptyString(""));
        // getHttpClient comes from ApiBase, so the client starts from whatever the base class sets
        // up. The result of build is cast to ApiRequest, which throws ClassCastException if build
        // returns another type.
        HttpClient httpClient = getHttpClient()
                .setUrl(url)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(0);
        ApiRequest request = (ApiRequest) httpClient.build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020194L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Same pipeline as requestConfig but with method code 1. Nothing here catches exceptions, so a
     * failure while building or executing is thrown to the caller instead of reaching
     * errorListener.
     */
    public void requestConfigVariant(Listener<JSONObject> listener, ErrorListener errorListener) {
        final long startTime = System.currentTimeMillis();
        String url = buildUrl(emptyString(""));
        HttpClient httpClient = getHttpClient()
                .setUrl(url)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1);
        ApiRequest request = (ApiRequest) httpClient.build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020194L) {
            System.out.println(elapsed + "");
        }
    }
}
