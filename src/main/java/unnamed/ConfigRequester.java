package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK settings' requests to the backend (paths and keys are hidden strings): tell it the app's state, report a
 * state event with its data, and ask for the settings (the answer JSON goes to the listener).
 */
public class ConfigRequester extends EventCenter {
    private final String statePath = StringDecoder.decode("");
    private final String reportPath = StringDecoder.decode("");
    private final String requestPath = StringDecoder.decode("");

    public ConfigRequester(Context context) {
    }

    public void notifyState(int state) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), state);
        } catch (JSONException e) {
            return;
        }
        post(statePath, body, null, null);
    }

    public void reportState(int eventId, String data) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), eventId);
            body.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            return;
        }
        post(reportPath, body, null, null);
    }

    public void request(Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        post(requestPath, new JSONObject(), listener, errorListener);
    }

}
