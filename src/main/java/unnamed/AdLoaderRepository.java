/*
 * Implements the ad-loader manager by delegating each keyed call to LoaderPool2's queue methods.
 * First it prepends a decoded prefix to adKey, so every lookup in queueMap uses the same composed
 * key. Most methods time their own work and print the elapsed time only when it exceeds
 * ANR_TIMEOUT_MS. Reads such as peekLoader and describeQueue leave the queues unchanged.
 * pollLoader, getLoader and getLoaderArray build a request with consume(true).
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Default implementation of {@link AdLoaderManager} for managing multiple ad loaders.
 */
public final class AdLoaderRepository extends LoaderPool2 implements AdLoaderManager {
    /**
     * Only compared with elapsed milliseconds, and it decides whether a duration gets printed to
     * standard output.
     */
    private static final long ANR_TIMEOUT_MS = 1753428020379L;

    /**
     * Appends to the inherited logTag. The tagged constructor below passes its tag to super and
     * does not append.
     */
    public AdLoaderRepository() {
        logTag += StringDecoder.emptyString("");
    }

    @Override
    public int countLoaders2(String adKey, boolean filterExpired) {
        long startTime = System.currentTimeMillis();
        
        // Every keyed method builds the same prefix plus adKey. A caller that skipped this would
        // read a different queue.
        int result = countLoaders(StringDecoder.emptyString("") + adKey, filterExpired);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public void saveLoaders(String adKey, AdReportParams params) {
        long startTime = System.currentTimeMillis();
        
        // Only the storage key gets the prefix. The entries are fetched from params with the raw
        // adKey.
        addLoaders(StringDecoder.emptyString("") + adKey, params.getEntries(adKey));
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    @Override
    public String describeQueue(String adKey) {
        long startTime = System.currentTimeMillis();
        
        String key = StringDecoder.emptyString("") + adKey;
        StringBuilder result = new StringBuilder(StringDecoder.emptyString(""));
        
        // An unknown key gives null here, so the result is just the builder's initial text with no
        // loader ids.
        ConcurrentSkipListSet<LoaderEntry> queue = queueMap.get(key);
        if (queue != null) {
            result.append(StringDecoder.emptyString(""))
                  .append(key)
                  .append(StringDecoder.emptyString(""));
            
            // A ConcurrentSkipListSet iterates in its sort order and tolerates concurrent changes
            // without throwing, so ids follow queue order.
            for (LoaderEntry entry : queue) {
                result.append(entry.loader.getSourceId())
                      .append(StringDecoder.emptyString(""));
            }
        }
        
        String finalResult = result.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return finalResult;
    }

    @Override
    public AdLoader pollLoader(String adKey, @Nullable AdLoader excludeLoader, boolean filterExpired) {
        long startTime = System.currentTimeMillis();
        
        // With consume(true) the chosen loader is taken out of the queue. A null excludeLoader
        // means nothing is skipped.
        AdLoader result = chooseLoader(
            AdLoaderBuilder.Builder
                .forAdKey(StringDecoder.emptyString("") + adKey)
                .consume(true)
                .exclude(excludeLoader)
                .filterExpired(filterExpired)
                .build()
        );
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public AdLoader createLoader(String adKey, String source, int priority) {
        long startTime = System.currentTimeMillis();
        
        AdLoader result = findLoader(StringDecoder.emptyString("") + adKey, source, priority);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public void addLoader2(String adKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        // The loader is prepared before addLoader makes it reachable to other callers through the
        // queue.
        loader.prepareForCache();
        addLoader(StringDecoder.emptyString("") + adKey, loader);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    @Override
    public void onTrimLevel(int level) {
        long startTime = System.currentTimeMillis();
        
        AppLogger.debug(logTag, StringDecoder.emptyString(""));
        // The map keys already carry the prefix, so they go to clearQueue unchanged. Adding the
        // prefix again would miss every queue.
        for (String key : queueMap.keySet()) {
            clearQueue(key);
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    @Override
    public void removeLoader(String adKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        removeFromQueue(StringDecoder.emptyString("") + adKey, loader);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    @Override
    public boolean isLoadDisabled() {
        long startTime = System.currentTimeMillis();
        
        // Always returns false, so loading is never reported as disabled here.
        boolean result = false;
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public Set<LoaderEntry> getLoaders3(String adKey) {
        long startTime = System.currentTimeMillis();
        
        Set<LoaderEntry> result = getLoaders(StringDecoder.emptyString("") + adKey);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaderSets() {
        long startTime = System.currentTimeMillis();
        
        Collection<? extends SortedSet<LoaderEntry>> result = getAllQueues();
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public void registerLoader(String adKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        // Passes the raw adKey, because addLoader2 adds the prefix and calls prepareForCache
        // itself. Prefixing here would apply it twice.
        addLoader2(adKey, loader);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    @Override
    public AdLoader getLoader(String adKey) {
        long startTime = System.currentTimeMillis();
        
        // Shorthand for a consuming poll with no excluded loader and no expiry filtering.
        AdLoader result = pollLoader(adKey, null, false);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public AdLoader peekLoader(String adKey) {
        long startTime = System.currentTimeMillis();
        
        // With consume(false) the loader stays queued. exclude and filterExpired are left at the
        // builder's defaults.
        AdLoader result = chooseLoader(
            AdLoaderBuilder.Builder
                .forAdKey(StringDecoder.emptyString("") + adKey)
                .consume(false)
                .build()
        );
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public Set<LoaderEntry> getSortedLoaders(String adKey, boolean ascending) {
        long startTime = System.currentTimeMillis();
        
        Set<LoaderEntry> result = getLoaderSet(StringDecoder.emptyString("") + adKey, ascending);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public AdLoader[] getLoaderArray(String adKey, @Nullable AdLoader excludeLoader, boolean filterExpired) {
        long startTime = System.currentTimeMillis();
        
        // Builds the same request as pollLoader, but chooseLoaders returns an array instead of a
        // single loader.
        AdLoader[] result = chooseLoaders(
            AdLoaderBuilder.Builder
                .forAdKey(StringDecoder.emptyString("") + adKey)
                .consume(true)
                .exclude(excludeLoader)
                .filterExpired(filterExpired)
                .build()
        );
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    @Override
    public void removeLoaders(String adKey) {
        long startTime = System.currentTimeMillis();
        
        // Prefixes the key itself, unlike onTrimLevel, which passes map keys that are already
        // composed.
        clearQueue(StringDecoder.emptyString("") + adKey);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    @Override
    public boolean hasLoader(String adKey, boolean checkExpired) {
        long startTime = System.currentTimeMillis();
        
        boolean result = canLoadWith(StringDecoder.emptyString("") + adKey, checkExpired);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return result;
    }

    /**
     * Unlike the no-argument constructor, the given tag reaches LoaderPool2 and nothing is
     * appended to logTag.
     */
    public AdLoaderRepository(String tag) {
        super(tag);
    }
}
