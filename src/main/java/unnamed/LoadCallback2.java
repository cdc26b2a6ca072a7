package unnamed;

/** Answers a cache fetch (AdLoaderCache.fetch): the cached loader's result, or null when none is cached. */
public interface LoadCallback2 {
    void onResult(LoadResult result);
}
