package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** An ad tree's node that is given its position's config as loaded, and how long the config took to load. */
public abstract class AdNodeLeaf extends AdState {
    protected long loadDuration;
    protected PositionConfigBean positionConfig;

    public AdNodeLeaf(PageState pageState) {
        super(pageState);
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }
}
