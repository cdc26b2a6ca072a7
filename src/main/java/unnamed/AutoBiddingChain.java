package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** One round of AdLoaderFactory's chains: the chain of a position whose sources the server's auto strategy ordered; it runs as PositionAdLoader2 does. */
public class AutoBiddingChain extends PositionAdLoader2 {

    public AutoBiddingChain(PageState pageState, PositionConfigBean positionConfig) {
        super(pageState, positionConfig);
    }
}
