package unnamed;

import java.util.HashMap;

/** Told the cached loaders a scan of the cache pools found (AdLoaderCache.refresh), the best one per source id. */
public interface CacheListener {
    void onLoaded(HashMap<String, LoaderEntry> loaders);
}
