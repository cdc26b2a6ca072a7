/*
 * A file-keyed ad loader pool. Each FileAdCache call is handed to the matching LoaderPool2 method,
 * so storage, ordering and counting all live in the superclass.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.SortedSet;

/** The pool behind {@link FileAdCache}: LoaderPool2's queues, keyed by AdLoadController.getFileQueueKey(). */
public final class DefaultLogger extends LoaderPool2 implements FileAdCache {

    public DefaultLogger() {
        super();
    }

    public DefaultLogger(String tag) {
        super(tag);
    }

    @Override
    public void saveLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Nullable
    @Override
    public AdLoader lookup(String key, boolean useFreq) {
        // Lookups are built non-strict, with frequency use as the caller asked, and chosen by
        // LoaderPool2.chooseLoader; null means no loader fits the key.
        return chooseLoader(AdLoaderBuilder.Builder.forKey(key).setStrict(false).setUseFreq(useFreq).build());
    }

    @Override
    public int getCachedCount(String key, boolean onlyStandBy) {
        return countLoaders(key, onlyStandBy);
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        return getAllQueues();
    }
}
