/*
 * Builds one session report when run. The extra JSON carries UsageTracker's category, the session
 * length cut to whole seconds and the day's count, and it goes out through AppSdk under
 * UsageTracker's event name.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports one usage session of {@link UsageTracker}: its length in seconds and the day's count of sessions. */
public class SessionRecord implements Runnable {
    private final long sessionMillis;
    private final int dailyCount;

    public SessionRecord(long sessionMillis, int dailyCount) {
        this.sessionMillis = sessionMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(""), UsageTracker.EVENT_CATEGORY);
            // Integer division truncates, so 2,999 ms is reported as 2 seconds.
            extra.put(StringDecoder.decode(""), sessionMillis / 1000);
            extra.put(StringDecoder.decode(""), dailyCount);
        } catch (JSONException e) {
            AppLogger.errorFromThrowable(UsageTracker.TAG, e);
            // A JSON error is logged and nothing is reported.
            return;
        }
        AppSdk.reportWithExtras(UsageTracker.EVENT_NAME, extra);
    }
}
