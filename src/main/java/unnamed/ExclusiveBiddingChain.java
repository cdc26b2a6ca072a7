package unnamed;

/** The bidding chain of a realtime (exclusive) position, AdLoaderFactory's root there: it runs as AdLoaderChain does. */
public class ExclusiveBiddingChain extends AdLoaderChain {

    public ExclusiveBiddingChain(PageState pageState) {
        super(pageState);
    }
}
