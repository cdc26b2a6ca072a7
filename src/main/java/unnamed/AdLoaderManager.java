/*
 * The contract of a loader pool kept per ad key: all methods except onTrimLevel, isLoadDisabled
 * and getAllLoaderSets take the key of the queue they act on. Each key holds a set of LoaderEntry,
 * and getAllLoaderSets returns these as sorted sets, so every key's entries come in an order.
 * pollLoader and getLoaderArray take a loader to leave out, which may be null, and a flag that
 * filters expired loaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The loader pool LoaderPool2.getFactory() hands out (AdLoaderRepository). */
public interface AdLoaderManager {
    int countLoaders2(String adKey, boolean filterExpired);

    void saveLoaders(String adKey, AdReportParams params);

    String describeQueue(String adKey);

    AdLoader pollLoader(String adKey, @Nullable AdLoader excludeLoader, boolean filterExpired);

    AdLoader createLoader(String adKey, String source, int priority);

    void addLoader2(String adKey, AdLoader loader);

    void onTrimLevel(int level);

    void removeLoader(String adKey, AdLoader loader);

    boolean isLoadDisabled();

    Set<LoaderEntry> getLoaders3(String adKey);

    Collection<? extends SortedSet<LoaderEntry>> getAllLoaderSets();

    void registerLoader(String adKey, AdLoader loader);

    AdLoader getLoader(String adKey);

    AdLoader peekLoader(String adKey);

    Set<LoaderEntry> getSortedLoaders(String adKey, boolean ascending);

    AdLoader[] getLoaderArray(String adKey, @Nullable AdLoader excludeLoader, boolean filterExpired);

    void removeLoaders(String adKey);

    boolean hasLoader(String adKey, boolean checkExpired);
}
