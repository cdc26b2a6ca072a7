package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** One round of AdLoaderFactory's chains: the chain of a position whose client-side bidding list leads; it runs as PositionAdLoader2 does. */
public class BidChain extends PositionAdLoader2 {

    public BidChain(PageState pageState, PositionConfigBean positionConfig) {
        super(pageState, positionConfig);
    }
}
