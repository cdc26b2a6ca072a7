/*
 * Counts live only in memory, so they restart with the process. canRequest checks and records a
 * request under one lock, and a change of day clears the count of every kind.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Counts the pooled-ad requests of each ad kind today against the kind's daily limit (0: no limit). */
public final class AdTypeLimiter {
    private static final AdTypeLimiter INSTANCE = new AdTypeLimiter();
    private final Map<Integer, Integer> counts = new HashMap<>();
    private long day = today();

    public static AdTypeLimiter getInstance() {
        return INSTANCE;
    }

    private static long today() {
        // Whole days since the epoch in UTC, so counts reset at UTC midnight rather than local
        // midnight.
        return System.currentTimeMillis() / (24 * 60 * 60 * 1000L);
    }

    public synchronized boolean canRequest(int type, AdTypeConfig config) {
        if (day != today()) {
            counts.clear();
            day = today();
        }
        int count = counts.containsKey(type) ? counts.get(type) : 0;
        if (config != null && config.dailyLimit > 0 && count >= config.dailyLimit) {
            return false;
        }
        counts.put(type, count + 1);
        return true;
    }
}
