package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Ad configs saved by ad id (with their config id and details), dropped a day after they were saved. */
public final class AdRepository {
    private static final long MAX_AGE_MS = 24 * 60 * 60 * 1000L;
    private static final AdRepository INSTANCE = new AdRepository();
    private final Map<String, String[]> configs = new HashMap<>();
    private final Map<String, Long> savedAt = new HashMap<>();

    public static AdRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void saveConfig(String configId, String adId, String details) {
        configs.put(adId, new String[]{configId, details});
        savedAt.put(adId, System.currentTimeMillis());
    }

    public synchronized boolean hasConfig(String adId, String configId) {
        String[] c = configs.get(adId);
        return c != null && c[0] != null && c[0].equals(configId);
    }

    /** Reads the saved configs again: drops the old ones. */
    public void fetchConfigs() {
        removeExpired();
    }

    public synchronized void removeExpired() {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Long>> it = savedAt.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> e = it.next();
            if (now - e.getValue() > MAX_AGE_MS) {
                configs.remove(e.getKey());
                it.remove();
            }
        }
    }
}
