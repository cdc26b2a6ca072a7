/*
 * Declares the loader pool's operations, keyed by placement or promotion id. They store, update,
 * refresh and remove loaders, create one from a key, package name and process index, and look
 * loaders up by app package, scenario, ad type or a reference loader, with useFreq and isScale
 * flags. Entries come back as LoaderEntry sets, and getAllLoaders returns sorted sets of them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The loader pool LoaderPool2.getClock() hands out (AdCacheManager2): loaders kept per position. */
public interface AdCache {
    void refreshLoader(String placementId, AdLoader adLoader);

    void addCacheEntry(String placementId, AdReportParams adConfig);

    String describeQueue(String placementId);

    AdLoader createLoader(String key, String pkgName, int procIndex);

    AdLoader[] findLoaders(String promotion, @Nullable String appPkg, @Nullable String scenarioId,
                           @Nullable AdLoader bean, boolean useFreq);

    AdLoader findLoader(String promotion, @Nullable String appPkg, @Nullable String scenarioId,
                        @Nullable AdLoader bean, boolean useFreq, boolean isScale);

    boolean containsLoader(String placementId, String adTypeName);

    Set<LoaderEntry> getLoaders2(String promotion);

    Collection<? extends SortedSet<LoaderEntry>> getAllLoaders();

    void removeLoaders(String promotion);

    void storeLoader(String promotion, AdLoader data);

    void updateLoader(String promotion, AdLoader data);

    AdLoader findLoaderByType(String promotion, @Nullable String scenarioType, @Nullable String adType, boolean useFreq);

    boolean hasLoader(String promotion, @Nullable String appPkg, @Nullable String scenarioId);

    AdLoader getLoader(String promotion, @Nullable String appPkg, @Nullable String adType);

    Set<LoaderEntry> getLoaderSet2(String promotion, boolean data);
}
