package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A loader in a scheduler's list: its place in the order and whether its load was asked for; a position's list
 * (PositionAdManager) first holds the config items, ranked by price, and then the loaders made from them.
 */
public class LoaderInfo {
    public AdLoader loader;
    public int position;
    public PositionConfigBean.PositionConfigItem configItem;
    public final AtomicBoolean requested = new AtomicBoolean(false);

    public LoaderInfo() {
    }

    public LoaderInfo(AdLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }
}
