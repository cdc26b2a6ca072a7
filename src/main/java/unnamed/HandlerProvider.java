package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The statistics cache's helpers: one background thread per name (started on first use) and handlers on it; a
 * {@link Stat} row made from an event; the session ids a JSON lists; its log.
 */
public final class HandlerProvider {
    private static final Map<String, HandlerThread> threads = new HashMap<>();

    private HandlerProvider() {
    }

    /** Starts the thread of this name unless it runs already. */
    public static synchronized HandlerThread prepareHandler(String name) {
        HandlerThread thread = threads.get(name);
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread(name);
            thread.start();
            threads.put(name, thread);
        }
        return thread;
    }

    public static Handler getHandler(String name) {
        return new Handler(prepareHandler(name).getLooper());
    }

    public static Handler newHandler(String name, Handler.Callback callback) {
        return new Handler(prepareHandler(name).getLooper(), callback);
    }

    /** A row for an event: a new session id, the event's name and JSON, the time it was cached, not yet uploaded. */
    public static Stat buildStat(String eventName, JSONObject data) {
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = eventName;
        stat.content = data == null ? null : data.toString();
        stat.statCacheTime = System.currentTimeMillis();
        stat.uploadEnable = true;
        stat.uploadSuccess = false;
        return stat;
    }

    /** The session ids the JSON lists (empty when it lists none). */
    public static List<String> parseSessionIds(JSONObject json) {
        List<String> ids = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(StringDecoder.decode(""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        }
        return ids;
    }

    public static void logInfo(String message) {
        AppLogger.info(null, message);
    }
}
