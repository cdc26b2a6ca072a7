/*
 * Adapts LoaderPool2's keyed loader queues to the DiskAdCache calls. Each method turns a key into
 * an AdLoaderBuilder query or a count and hands it to the inherited pool methods.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.SortedSet;

/** The pool behind {@link DiskAdCache}: LoaderPool2's queues, keyed by AdLoadController.getDiskQueueKey(). */
public final class EventRecorderImpl extends LoaderPool2 implements DiskAdCache {

    public EventRecorderImpl() {
        super();
    }

    /** A pool of its own (not the shared one from LoaderPool2.getRecorder()), its log tag marked with the tag. */
    public EventRecorderImpl(String tag, boolean ownPool) {
        super(tag);
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Nullable
    @Override
    public AdLoader get(String key) {
        // Non-strict lookup; getLoader below differs only in setStrict(true).
        return chooseLoader(AdLoaderBuilder.Builder.forKey(key).setStrict(false).build());
    }

    @Nullable
    @Override
    public AdLoader getLoader(String key) {
        return chooseLoader(AdLoaderBuilder.Builder.forKey(key).setStrict(true).build());
    }

    @Override
    public boolean isLoading(String key) {
        // True as soon as one loader is counted; a count of zero means not loading.
        return countLoaders(key, true) > 0;
    }

    @Override
    public AdLoader[] getCachedLoaders(String key, @Nullable AdLoader current, boolean useFreq) {
        // Also non-strict, and passes the current loader and the frequency flag through to the
        // query.
        return chooseLoaders(AdLoaderBuilder.Builder.forKey(key)
                .setStrict(false)
                .setCurrentLoader(current)
                .setUseFreq(useFreq)
                .build());
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        return getAllQueues();
    }
}
