package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** A pool item's position config handed to a load controller, which loads with it instead of asking for one. */
public class AdEventTracker {
    private final PositionConfigBean config;

    public AdEventTracker(PositionConfigBean config) {
        this.config = config;
    }

    public PositionConfigBean getConfig() {
        return config;
    }
}
