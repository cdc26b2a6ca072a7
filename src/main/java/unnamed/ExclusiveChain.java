package unnamed;

/** One round of AdLoaderFactory's chains for a realtime (exclusive) position without bidding: it runs as AdSlotManager does. */
public class ExclusiveChain extends AdSlotManager {

    public ExclusiveChain(PageState pageState) {
        super(pageState);
    }
}
