package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link UserInfoManager}'s requests to the backend: each posts its fields (paths and keys are hidden strings) and
 * hands the answer JSON to the listener, a failure to the error listener.
 */
public class UserApiClient extends EventCenter {
    private final String userInfoPath = StringDecoder.decode("");
    private final String latestUserInfoPath = StringDecoder.decode("");
    private final String loginPath = StringDecoder.decode("");
    private final String requestPath = StringDecoder.decode("");

    public UserApiClient(Context context) {
    }

    /** The user's info. */
    public void fetchUserInfo(Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        post(userInfoPath, new JSONObject(), listener, errorListener);
    }

    /** The user's info as the backend has it now. */
    public void fetchLatestUserInfo(Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        post(latestUserInfoPath, new JSONObject(), listener, errorListener);
    }

    /** Signs in (or binds) an account: its token and user id, the device's code and name. */
    public void postLogin(String token, String userId, String code, String name,
                          Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), token);
            body.put(StringDecoder.decode(""), userId);
            body.put(StringDecoder.decode(""), code);
            body.put(StringDecoder.decode(""), name);
        } catch (JSONException ignored) {
        }
        post(loginPath, body, listener, errorListener);
    }

    /** Posts the given fields. */
    public void postRequest(Map<String, String> params, Callbacks.Listener<JSONObject> listener,
                            Callbacks.ErrorListener errorListener) {
        post(requestPath, new JSONObject(params), listener, errorListener);
    }

}
