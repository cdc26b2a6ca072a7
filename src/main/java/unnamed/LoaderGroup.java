package unnamed;

/**
 * A group of loaders loaded together (AdLoadHelper): its own pool of loaders under its group key (the key its
 * loaders also go under in the shared pools: LoaderPool2's bidding, high-price, sticky and normal pools), whether
 * it bids or is a high-price group, and whether it refreshes its ads by itself.
 */
public class LoaderGroup {
    private final String groupKey;
    private final LoaderPool2 groupPool;
    private final boolean bidding;
    private final boolean highPrice;
    private final boolean autoRefresh;

    public LoaderGroup(String groupKey, LoaderPool2 groupPool, boolean bidding, boolean highPrice, boolean autoRefresh) {
        this.groupKey = groupKey;
        this.groupPool = groupPool;
        this.bidding = bidding;
        this.highPrice = highPrice;
        this.autoRefresh = autoRefresh;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public LoaderPool2 getGroupPool() {
        return groupPool;
    }

    public void addLoader(String key, com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        groupPool.addLoader(key, loader);
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean isHighPrice() {
        return highPrice;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public String getBiddingKey() {
        return groupKey;
    }

    public String getHighPriceKey() {
        return groupKey;
    }

    public String getStickyKey() {
        return groupKey;
    }

    public String getNormalKey() {
        return groupKey;
    }
}
