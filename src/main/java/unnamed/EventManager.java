package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the strategy library (the bidding price tables) the ad layer last received, and the strategy event records
 * saved and shown since the start, for AdPositionCache.
 */
public final class EventManager {
    private static volatile Library library;
    private static final List<Library.EventRecord> records = new ArrayList<>();
    private static final List<Library.EventRecord> impressions = new ArrayList<>();

    private EventManager() {
    }

    public static void recordEvent(Library value) {
        library = value;
    }

    /** Strategy events are reported once a strategy library is in. */
    public static boolean isEnabled() {
        return library != null;
    }

    public static Library getLibrary() {
        return library;
    }

    public static synchronized void saveRecord(Library.EventRecord record) {
        records.add(record);
    }

    public static synchronized void recordImpression(Library.EventRecord record) {
        impressions.add(record);
    }

    public static synchronized List<Library.EventRecord> getRecords() {
        return new ArrayList<>(records);
    }

    public static synchronized List<Library.EventRecord> getImpressions() {
        return new ArrayList<>(impressions);
    }
}
