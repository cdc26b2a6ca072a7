/*
 * Stores events in the statistics cache and fires report URLs as one-off GET requests on
 * RequestQueueProvider's Volley queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONObject;

/** Where {@link EventTracker2} puts its events (into the statistics cache) and its report URLs (requested once). */
public class EventStore {
    private final Context context;

    public EventStore(Context context) {
        // Keeping the application context avoids holding on to a short-lived Activity.
        this.context = context.getApplicationContext();
    }

    public void addEvent(String eventName, JSONObject params) {
        StatCacheManager.getInstance(context).cache(eventName, params);
    }

    public void addUrl(String url) {
        // The response is ignored and failures are only logged, so nothing is retried.
        RequestQueueProvider.getRequestQueue(context).add(new StringRequest(Request.Method.GET, url,
                response -> { },
                error -> AppLogger.warn(null, String.valueOf(error))));
    }
}
