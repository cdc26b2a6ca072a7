package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Whether the high-eCPM pool may stand in for a position: only for one whose config sets an eCPM limit. */
public final class EcpmManager {
    private static final EcpmManager INSTANCE = new EcpmManager();

    public static EcpmManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String positionId, PositionConfigBean config) {
        return config != null && config.getEcpmLimit() > 0;
    }
}
