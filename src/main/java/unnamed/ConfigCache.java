package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Versions of the ad platforms' SDK plugins (the one in use and the latest known, by platform), of the ad config
 * format, and the positions known to be available. Lookups answer null for what was never put.
 */
public final class ConfigCache {
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();
    private static final Map<String, Entry> LATEST = new ConcurrentHashMap<>();
    private static final Map<String, CacheEntry> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, AvailablePosition> POSITIONS = new ConcurrentHashMap<>();

    private ConfigCache() {
    }

    public static Entry getEntry(String platform) {
        return ENTRIES.get(platform);
    }

    public static Entry getLatestEntry(String platform) {
        return LATEST.get(platform);
    }

    public static CacheEntry getConfig(String name) {
        return CONFIGS.get(name);
    }

    public static AvailablePosition get(String positionId) {
        return positionId == null ? null : POSITIONS.get(positionId);
    }

    /** A plugin version: where it came from and when. */
    public static class Entry {
        private final String source;
        private final long timestamp;

        public Entry(String source, long timestamp) {
            this.source = source;
            this.timestamp = timestamp;
        }

        public String getSource() {
            return source;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public static class CacheEntry {
        public int version;
    }

    public static class AvailablePosition {
        private final String positionId;

        public AvailablePosition(String positionId) {
            this.positionId = positionId;
        }

        public String getPositionId() {
            return positionId;
        }
    }
}
