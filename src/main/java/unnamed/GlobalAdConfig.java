package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Whether the price-tier (zone) matching of bids is on for the chains, from the data config's filter settings, and
 * the positions whose bids found no tier.
 */
public final class GlobalAdConfig {
    private static final GlobalAdConfig INSTANCE = new GlobalAdConfig();
    private final Set<String> missingCandidates = ConcurrentHashMap.newKeySet();

    public static GlobalAdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        AdConfig config = AdPositionCache.getDataConfig();
        return config != null && config.filterConfig != null && config.filterConfig.enabled;
    }

    public void onCandidateMissing(String placementId) {
        missingCandidates.add(placementId);
        AppLogger.warn("GlobalAdConfig", "no price tier for " + placementId);
    }
}
