package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A loader whose price comes from a client-side bid: the waterfall starts its bid when it is the top bidder. */
public abstract class AdPrioritizedLoader extends AdLoader {

    public AdPrioritizedLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionItem,
                               AdListener2 adListener, AdContainer container, String adSlotId) {
        super(context, adRequest, positionItem, adListener, container, adSlotId);
    }

    /** Starts the client-side bid: the loader loads to learn its price. */
    public void startBidding() {
        load();
    }
}
