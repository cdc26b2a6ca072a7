package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Whether the bid pool may stand in for a position: only for one whose config runs the bidding strategy. */
public final class BidManager {
    private static final BidManager INSTANCE = new BidManager();

    public static BidManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String positionId, PositionConfigBean config) {
        return config != null && config.isBidStrategy();
    }
}
