package unnamed;

import java.util.List;

/**
 * The ad layer's data config from the server (AdPositionCache keeps it): the platforms' accounts, grey-release
 * allow list and sampling, price ratios, per-kind source settings, preload and timeout numbers, the bottom-pool
 * rules and the cache slots.
 */
public class AdConfig {
    public String configId;
    public String configName;
    public String configLabel;
    public String adSourceId;
    public List<String> allowList;
    public Integer sampleThreshold;
    public String bidRatioStr;
    public String floorRatioStr;
    public int retryLimit;
    public int preloadAhead = 3;
    public int timeout;
    public FilterConfig filterConfig;
    public ThresholdConfig thresholdConfig;
    public List<AdConfigItem> items;
    public List<AdRule> rules;
    public List<AdSlot2> slots;
    /** 1: the host's data switch is on (SdkInfo.checkPermission). */
    public int enabled;
    /** The tags the data config gives the host (SdkInfo.getTags). */
    public List<String> tags;

    /** Settings of one kind of ad position: its priority, how many loaders run at once, how it bids. */
    public static class AdConfigItem {
        public int key;
        public int positionType;
        public List<String> positionIds;
        public int priority;
        public int limit;
        public int bidType;

        public static AdConfigItem createDefault() {
            AdConfigItem item = new AdConfigItem();
            item.limit = 1;
            return item;
        }
    }

    /** Which ad position type a bottom-pool ad may fill, and the keys left out. */
    public static class AdRule {
        public int adPositionType;
        public List<String> excludedKeys;
    }

    /** A cache slot and the sources it caches. */
    public static class AdSlot2 {
        public String key;
        public List<AdSource> sources;
    }

    /** A cached source: whether it is kept for one position only, and how long (ms) its ad lives (null: not set). */
    public static class AdSource {
        public String key;
        public boolean exclusive;
        public Integer ttl;
    }

    public static class FilterConfig {
        public boolean enabled;
        public boolean disabled;
        public boolean reportEnabled;
        public boolean fallbackEnabled;
        public boolean fallbackOn;
        public Double priceFloor;
        public List<String> whiteList;
        public List<String> configWhiteList;
        public List<PlacementItem> placements;
        public String key;
        public String value;
        public int type;
        public int count;
        /** Minutes AdLoaderCache offers a cached ad for after it was cached (null config: 10). */
        public int timeoutMinutes;
        /** The lowest eCPM a cached ad of each source must have to be offered (AdLoaderCache). */
        public List<PriorityRule> rules;
    }

    /** A source's lowest eCPM for its cached ads to be offered. */
    public static class PriorityRule {
        public String sourceId;
        public double minEcpm;
    }

    /** A placement and the ad kinds (orientations) it may preload. */
    public static class PlacementItem {
        public String placementId;
        public List<Integer> types;
        public boolean enabled;
    }

    public static class ThresholdConfig {
        public double value;
    }
}
