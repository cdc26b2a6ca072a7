package unnamed;

import org.json.JSONObject;

/**
 * The on-device statistics cache as its front ({@code StatCacheManager}) drives it: events go in, and a flush sends
 * the cached ones on.
 */
public interface FlushableTask {
    void recordEvent(String eventName, JSONObject eventData);

    /** Sends the cached events if there are enough of them. */
    void flush();

    /** Sends the cached events whatever their number. */
    void onFlushRequested();
}
