package unnamed;

import static unnamed.StringPool.emptyString;

import android.content.Context;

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
        String url = buildRetryUrl(emptyString(""));
        try {
            JSONObject body = new JSONObject();
            HttpClient httpClient = HttpClient.with(AppSdk.getAppContext())
                    .url(url)
                    .body(body)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(1)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
            ApiRequest request = (ApiRequest) httpClient.build();
            request.execute();
        } catch (Exception e) {
            AppLogger.errorFromThrowable(tag, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428023589L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String getFallbackPath() {
        final long startTime = System.currentTimeMillis();
        String path = DeviceInfoHelper.getStatusGatedName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428023589L) {
            System.out.println(elapsed + "");
        }
        return path;
    }

}
