/*
 * Keeps loaders in lists keyed by string and hands back the best ready one. Peek and poll build a
 * group:type:priceLevel key, take uses the source key as given, and all three go through best.
 * POOL and DEFAULT are two separate instances, each with its own map.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loaded ads kept for later shows: by group, ad kind and price level (the pool), or by source key (the default
 * cache). The best price comes first.
 */
public final class LoaderCache {
    private static final LoaderCache POOL = new LoaderCache();
    private static final LoaderCache DEFAULT = new LoaderCache();
    private final Map<String, List<AdLoader>> loaders = new HashMap<>();

    public static LoaderCache getInstance() {
        return POOL;
    }

    public static LoaderCache getDefault() {
        return DEFAULT;
    }

    /**
     * For example, group g1, type 2 and level 3 give the key g1:2:3.
     */
    private static String key(String groupId, int adType, int priceLevel) {
        return groupId + ":" + adType + ":" + priceLevel;
    }

    private synchronized AdLoader best(String key, boolean remove) {
        List<AdLoader> list = loaders.get(key);
        if (list == null) {
            return null;
        }
        AdLoader best = null;
        // Iterates a copy so that unready loaders can be removed from the stored list during the
        // scan. On equal eCPM the first loader met is kept.
        for (AdLoader l : new ArrayList<>(list)) {
            if (!l.isReady()) {
                list.remove(l);
            } else if (best == null || l.getEcpm() > best.getEcpm()) {
                best = l;
            }
        }
        if (best != null && remove) {
            list.remove(best);
        }
        return best;
    }

    public AdLoader peek(String groupId, int adType, int priceLevel, boolean remove) {
        return best(key(groupId, adType, priceLevel), remove);
    }

    public AdLoader poll(String groupId, int adType, int priceLevel) {
        return best(key(groupId, adType, priceLevel), true);
    }

    public AdLoader take(String sourceKey) {
        return best(sourceKey, true);
    }
}
