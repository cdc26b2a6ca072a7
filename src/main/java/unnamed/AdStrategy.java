package unnamed;

/**
 * How a bidding chain (AdWaterfallManager) settles: whether its loaders may start, what runs when its wait ends,
 * what it does once the bids are in or the waterfall is scanned, and how it hands over at its end.
 */
public interface AdStrategy {

    /** Before the loaders start: false when the chain has already settled (and handed over). */
    boolean canProceed();

    /** Run when the chain's wait for its loaders ends. */
    Runnable getFinishTask();

    /** The bids are in: goes on, once, if nothing has started it yet. */
    void startIfIdle();

    /** The waterfall is scanned: picks the ready loader and has the chain refresh. */
    void prepareShow();

    /** The chain ends: hands over to its parent, or finishes with what it has. */
    void showAd();

    /** Starts the strategy's own request, once. */
    void startRequest();
}
