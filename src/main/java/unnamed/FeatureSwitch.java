package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The preset (local) configs of ad positions, by position id: a position whose holder is enabled uses its preset
 * config instead of asking the server, and takes the config request's own timeout.
 */
public final class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();
    private final Map<String, PositionConfigHolder> holders = new HashMap<>();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public synchronized PositionConfigHolder findPositionHolder(String positionId, int sourceId) {
        PositionConfigHolder holder = holders.get(positionId);
        if (holder == null) {
            holder = new PositionConfigHolder();
            holders.put(positionId, holder);
        }
        return holder;
    }

    public PositionConfigHolder getPositionHolder(String positionId, String sourceId) {
        return findPositionHolder(positionId, 0);
    }

    public boolean isEnabled(String positionId) {
        return findPositionHolder(positionId, 0).enabled;
    }
}
