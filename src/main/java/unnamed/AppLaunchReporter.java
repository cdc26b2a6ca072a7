package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an app launch to the SDK's backend (path and key are hidden strings) and hands the answer, the launch
 * config, to the listener; {@code first} tells whether this is the launch's first report.
 */
public class AppLaunchReporter extends EventCenter {
    private final String launchPath = StringDecoder.decode("");

    public AppLaunchReporter(Context context) {
    }

    public void requestWithCallback(boolean first, final Callbacks.Listener<JSONObject> listener,
                                    final Callbacks.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), first);
        } catch (JSONException e) {
            return;
        }
        dispatch(new EventCenter.RequestBuilder().setPath(buildPath(launchPath)).setBody(body)
                .setCallback(new EventCenter.JsonResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        listener.onResponse(json);
                    }

                    @Override
                    public void onFailure(JSONObject json) {
                        errorListener.onError(new VolleyError(String.valueOf(json)));
                    }
                }), true);
    }
}
