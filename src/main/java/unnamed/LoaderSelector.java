package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Finds a cached ad that can stand in for a chain's loader (the default cache, by the position's source key). */
public final class LoaderSelector {
    private LoaderSelector() {
    }

    public static AdLoader select(String placementId, AdLoadController controller, AdLoader loader, boolean visited) {
        if (controller == null) {
            return null;
        }
        AdLoader cached = LoaderCache.getDefault().take(controller.getSourceKey());
        return cached != loader ? cached : null;
    }

    public static AdLoader[] selectAll(String placementId, AdLoadController controller, AdLoader loader,
                                       boolean visited, boolean peek) {
        AdLoader one = select(placementId, controller, loader, visited);
        return one == null ? new AdLoader[0] : new AdLoader[]{one};
    }
}
