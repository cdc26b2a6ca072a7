package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** AppSdk.reportStats: one stats event (key) with a parameter, its value and extra data, through the event tracker. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void report(String key, String param, String paramValue, String reportData) {
        JSONObject params = new JSONObject();
        try {
            if (param != null) {
                params.put(param, paramValue);
            }
            params.put(StringDecoder.decode(""), reportData);
        } catch (JSONException e) {
            AppLogger.warn(null, String.valueOf(e));
        }
        EventTracker2.getInstance(AppSdk.getAppContext()).reportJson(key, params);
    }
}
