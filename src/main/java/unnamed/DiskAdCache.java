package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.SortedSet;

/** The loader pool LoaderPool2.getRecorder() hands out (EventRecorderImpl); its keys are AdLoadController.getDiskQueueKey(). */
public interface DiskAdCache {
    String describeQueue(String key);

    void cacheLoader(String key, AdLoader loader);

    /** The best loader queued under the key, left in the pool. */
    @Nullable
    AdLoader get(String key);

    /** The best loader queued under the key, taken for showing. */
    @Nullable
    AdLoader getLoader(String key);

    /** Whether loaders are already queued under the key. */
    boolean isLoading(String key);

    AdLoader[] getCachedLoaders(String key, @Nullable AdLoader current, boolean useFreq);

    Collection<? extends SortedSet<LoaderEntry>> getAllLoaders();
}
