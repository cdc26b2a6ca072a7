package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** AppSdk's name for the last signing step of device info: {@link SignManager#sign}. */
public final class SignatureHelper {
    private SignatureHelper() {
    }

    public static void sign(JSONObject device) throws JSONException {
        SignManager.sign(device);
    }
}
