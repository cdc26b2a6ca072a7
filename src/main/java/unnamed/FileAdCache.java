package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.SortedSet;

/** The loader pool LoaderPool2.getLogger() hands out (DefaultLogger); its keys are AdLoadController.getFileQueueKey(). */
public interface FileAdCache {
    String describeQueue(String key);

    void saveLoader(String key, AdLoader loader);

    /** The best loader queued under the key, left in the pool. */
    @Nullable
    AdLoader lookup(String key, boolean useFreq);

    int getCachedCount(String key, boolean onlyStandBy);

    Collection<? extends SortedSet<LoaderEntry>> getAllLoaders();
}
