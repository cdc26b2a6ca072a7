/*
 * Implements AdCache over LoaderPool2's keyed queues of LoaderEntry sets. Most methods turn a
 * placement or promotion id into a queue key by prefixing the same decoded string, then hand off
 * to a single LoaderPool2 operation, so each public method here takes the unprefixed id. Lookups
 * describe what they want as an AdLoaderBuilder query. The query holds the key, strictness, app
 * package, scenario id, current loader and the frequency and scale flags, and chooseLoader or
 * chooseLoaders resolves it. containsLoader is the one method that walks a queue itself.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCacheManager2 extends LoaderPool2 implements AdCache {

    /**
     * Extends the inherited logTag with a decoded suffix; containsLoader logs under this tag.
     */
    public AdCacheManager2(){
        logTag += StringDecoder.decode("");
    }

    /**
     * The cache time is refreshed before addLoader runs, so the loader already carries its new
     * time when it joins the queue. updateLoader also reaches here with an unprefixed id.
     */
    @Override
    public void refreshLoader(String placementId, AdLoader adLoader) {
        long l = System.currentTimeMillis();
        adLoader.refreshCacheTime();
        addLoader(StringDecoder.decode("") + placementId, adLoader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * getEntries receives the raw placement id, while the entries it returns are queued under the
     * prefixed key.
     */
    @Override
    public void addCacheEntry(String placementId, AdReportParams adConfig) {
        long l = System.currentTimeMillis();
        addLoaders(StringDecoder.decode("") + placementId, adConfig
                .getEntries(placementId));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * With no queue under the key, only the decoded header is returned. Otherwise the key follows
     * the header, then each loader's ad id, each of them followed by a decoded separator, in the
     * set's ascending sort order. Iteration over the skip-list set is weakly consistent, so
     * concurrent changes may or may not show up in the text.
     */
    @Override
    public String describeQueue(String placementId) {
        long l = System.currentTimeMillis();
        StringBuilder str = new StringBuilder(StringDecoder.decode(""));
        String id = StringDecoder.decode("") + placementId;
        ConcurrentSkipListSet<LoaderEntry> set = queueMap.get(id);
        if (set != null){
            str.append(StringDecoder.decode(""));
            str.append(id);
            str.append(StringDecoder.decode(""));
            for (LoaderEntry entry : set) {
                str.append(entry.loader.getAdId());
                str.append(StringDecoder.decode(""));
            }
        }
        String s = str.toString();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return s;
    }

    /**
     * Goes to the three-argument findLoader overload, not the six-argument one below, with pkgName
     * and procIndex passed through unchanged.
     */
    @Override
    public AdLoader createLoader(String key, String pkgName, int procIndex) {
        long l = System.currentTimeMillis();
        AdLoader adLoader = findLoader(StringDecoder.decode("") + key, pkgName, procIndex);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return adLoader;
    }

    /**
     * A strict query that always sets scale, unlike findLoader where the caller chooses; every
     * match comes back as an array rather than one loader.
     */
    @Override
    public AdLoader[] findLoaders(String promotion,
                                  @Nullable String appPkg,
                                  @Nullable String scenarioId,
                                  @Nullable AdLoader bean,
                                  boolean useFreq) {
        long l = System.currentTimeMillis();
        AdLoader[] filter = chooseLoaders(AdLoaderBuilder.Builder.forKey(StringDecoder.decode("") + promotion)
                        .setStrict(true)
                        .setAppPkg(appPkg)
                        .setScenarioId(scenarioId)
                        .setCurrentLoader(bean)
                        .setUseFreq(useFreq)
                        .setScale(true)
                        .build());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return filter;
    }

    /**
     * The same strict query as findLoaders, but it takes the caller's scale flag and returns one
     * chosen loader.
     */
    @Override
    public AdLoader findLoader(String promotion,
                               @Nullable String appPkg,
                               @Nullable String scenarioId,
                               @Nullable AdLoader bean,
                               boolean useFreq,
                               boolean isScale) {
        long l = System.currentTimeMillis();
        AdLoader filter = chooseLoader(AdLoaderBuilder.Builder.forKey(StringDecoder.decode("") + promotion)
                .setStrict(true)
                .setAppPkg(appPkg)
                .setScenarioId(scenarioId)
                .setCurrentLoader(bean)
                .setUseFreq(useFreq)
                .setScale(isScale)
                .build());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return filter;
    }

    /**
     * The queue key comes from adTypeName, while placementId is only compared with each entry's
     * load controller position id. Example: with adTypeName X and placementId P, the result is
     * true when some kept entry in the queue for the prefixed X has a controller whose position id
     * equals P.
     */
    @Override
    public boolean containsLoader(String placementId, String adTypeName) {

        long l = System.currentTimeMillis();
        // A null type yields no queue key, so the answer is false.
        if (adTypeName == null){
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1753428020376L){
                System.out.println(elapsed + "");
            }
            return false;
        }
        String key = StringDecoder.decode("") + adTypeName;
        if (queueMap.containsKey(key)){
            ConcurrentSkipListSet<LoaderEntry> queue = queueMap.get(key);
            // validLoaders starts as the raw queue, so an empty queue skips filterLoaders and
            // falls through to false.
            Set<LoaderEntry> validLoaders = queue;
            if (queue != null && !queue.isEmpty()) {
                queue = filterLoaders(queue);
                validLoaders = queue;
            }

            if (AppSdk.isFeatureEnabled()) {
                AppLogger.info(logTag, StringDecoder.decode("") + key
                        + StringDecoder.decode("") + queue.toString());
            }

            // When the config manager reports disabled, entries whose loader isSpentAndUnlocked
            // are left out of a fresh HashSet built from the already filtered queue, without
            // removing them from the queue.
            if (AdConfigManager.getInstance().isDisabled()){
                Set<LoaderEntry> set = new HashSet<>();
                for (LoaderEntry entry : queue) {
                    if (isSpentAndUnlocked(entry.loader)){
                        continue;
                    }
                    set.add(entry);
                }
                validLoaders = set;
            }

            // Returns on the first entry whose controller is non-null and whose position id equals
            // placementId; entries without a controller are skipped.
            for (LoaderEntry entry : validLoaders) {
                AdLoadController config = entry.loader.getLoadController();
                if (config != null && config.getPositionId().equals(placementId)){
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1753428020376L){
                        System.out.println(elapsed + "");
                    }
                    return true;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Returns getLoaders for the prefixed key as it comes back.
     */
    @Override
    public Set<LoaderEntry> getLoaders2(String promotion) {
        long l = System.currentTimeMillis();
        Set<LoaderEntry> loaders = getLoaders(StringDecoder.decode("") + promotion);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return loaders;
    }

    /**
     * Unlike the other methods this takes no id, so the queues of all keys are returned.
     */
    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        long l = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderEntry>> allQueues = getAllQueues();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return allQueues;
    }

    /**
     * Clears the whole queue for the promotion, every loader under its prefixed key.
     */
    @Override
    public void removeLoaders(String promotion) {
        long l = System.currentTimeMillis();
        clearQueue(StringDecoder.decode("") + promotion);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Calls removeFromQueue, so the given loader is taken out of the queue under the prefixed key.
     */
    @Override
    public void storeLoader(String promotion, AdLoader data) {
        long l = System.currentTimeMillis();
        removeFromQueue(StringDecoder.decode("") + promotion, data);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
    }

    /**
     * Passes the raw id on because refreshLoader adds the prefix itself; prefixing here would
     * apply it twice.
     */
    @Override
    public void updateLoader(String promotion, AdLoader data) {
        long l = System.currentTimeMillis();
        refreshLoader(promotion, data);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader findLoaderByType(String promotion, @Nullable String scenarioType, @Nullable String adType,
                                     boolean useFreq) {
        long l = System.currentTimeMillis();
        AdLoader filter = chooseLoader(AdLoaderBuilder.Builder.forKey(StringDecoder.decode("") + promotion)
                .setStrict(true)
                .setAppPkg(scenarioType)
                .setScenarioId(adType)
                .setScale(useFreq)
                .build());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return filter;
    }

    /**
     * Delegates the yes-or-no question to canServeWith with the prefixed key; a null app package
     * or scenario id is passed through as is.
     */
    @Override
    public boolean hasLoader(String promotion,
                             @Nullable String appPkg,
                             @Nullable String scenarioId) {
        long l = System.currentTimeMillis();
        boolean flag = canServeWith(StringDecoder.decode("") + promotion,
                appPkg, scenarioId);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return flag;
    }

    /**
     * The only non-strict query in this class; current loader, frequency and scale are left unset
     * on the builder.
     */
    @Override
    public AdLoader getLoader(String promotion, @Nullable String appPkg, @Nullable String adType) {
        long l = System.currentTimeMillis();
        AdLoader filter = chooseLoader(AdLoaderBuilder.Builder.forKey(StringDecoder.decode("") + promotion)
                .setStrict(false)
                .setAppPkg(appPkg)
                .setScenarioId(adType)
                .build());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return filter;
    }

    /**
     * The boolean goes to getLoaderSet unchanged, along with the prefixed key.
     */
    @Override
    public Set<LoaderEntry> getLoaderSet2(String promotion, boolean data) {
        long l = System.currentTimeMillis();
        Set<LoaderEntry> queue = getLoaderSet(StringDecoder.decode("") + promotion, data);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020376L){
            System.out.println(elapsed + "");
        }
        return queue;
    }
}
