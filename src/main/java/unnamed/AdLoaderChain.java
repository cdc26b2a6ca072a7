/*
 * Picks an ad loader from a sorted waterfall queue, checks it for expiry or staleness, swaps in a
 * replacement when it cannot be used, and shows a duplicate of the chosen loader. showAd drives
 * this flow. It takes the next queued loader, fetching one through AdLoaderSelector when the queue
 * is empty. It also pulls a backup from pendingLoaders, and it calls itself again after a swap.
 * isAvailable uses the same swap-and-recheck pattern but never shows anything. All methods share
 * superclass state: the sorted queue (getNextLoader, insertSorted, discardLoader), pendingLoaders,
 * traceLog, loaderChosen and callback.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;

public class AdLoaderChain extends AdWaterfallManager {

    public AdLoaderChain(PageState pageState) {
        super(pageState);
        // Relies on the superclass constructor having already set placementId and mode, since both
        // are read here.
        this.logPrefix = StringDecoder.decode("") + placementId + StringDecoder.decode("") + pageState.getPath()
                + StringDecoder.decode("") + mode + StringDecoder.decode("");
    }

    /** The chain's loaders are done: their results are handled (clearAll). */
    @Override
    public void release() {
        clearAll();
    }

    /**
     * Walks pendingLoaders and drops each expired or stale loader. It returns the first usable
     * loader without removing it, or null when the list is null or empty, every entry is dropped,
     * or iteration throws. Example: [expiredA, B, C] removes A and returns B, leaving [B, C].
     */
    private AdLoader pollValidLoader() {
        long enter = System.currentTimeMillis();
        long weight;
        List<AdLoader> loaders = pendingLoaders;
        if (loaders != null && loaders.size() != 0) {
            try {
                Iterator<AdLoader> it = pendingLoaders.iterator();
                while (it.hasNext()) {
                    AdLoader loader = it.next();
                    if (loader.isExpired() || LoaderEntry.isStale(loader)) {
                        // Removing through the iterator keeps the loop legal while the list
                        // shrinks. A plain List.remove here would invalidate the iterator.
                        it.remove();
                    } else {
                        AdLoader adLoader = loader;
                        weight = System.currentTimeMillis() - enter;
                        if (weight > 1753428020354L) System.out.println(weight + "");
                        return adLoader;
                    }
                }
            } catch (Exception ignored) {
            }
            weight = System.currentTimeMillis() - enter;
            if (weight > 1753428020354L) System.out.println(weight + "");
            return null;
        }
        weight = System.currentTimeMillis() - enter;
        if (weight > 1753428020354L) System.out.println(weight + "");
        return null;
    }

    @Override
    public void loadFallback(AdLoader loader1, AdLoader loader2) {
        long enter = System.currentTimeMillis();
        long weight;
        if (loader2 != null) {
            if (loader2.getManager() != null) {
                traceLog.append(StringDecoder.decode(""));
                loader2.getManager().discardLoader(loader2);
            }
            if (!loader2.isCacheMode()) reportLoaderEvent(sourceName, loader2);
        }
        if (!loader1.isCacheMode()) {
            traceLog.append(StringDecoder.decode(""));
            discardLoader(loader1);
            reportLoaderEvent(sourceName, loader1);
            insertSorted(loader1);
        }
        weight = System.currentTimeMillis() - enter;
        if (weight > 1753428020354L) System.out.println(weight + "");
    }

    @Override
    public boolean isAvailable() {
        long enter = System.currentTimeMillis();
        long weight;
        AdLoader loader = getNextLoader();
        if (loader != null) {
            boolean valid;

            if (loader.isCacheMode()
                    || loader.isLoading()
                    || loader.isFallback()) {
                // Despite its name, valid is true when the loader is expired or stale, that is,
                // when it cannot be shown.
                valid = loader.isExpired()
                        || LoaderEntry.isStale(loader);

                // 加载器不可用时尝试替换，替换成功后重新检查
                if (valid) {
                    // A replacement is looked up in the same fallback class as the failing loader.
                    // After the swap, the result comes from rechecking the new queue head
                    // recursively.
                    AdLoader retry = peekLoader(loader.isFallback());
                    if (retry != null) {
                        AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode("") + retry.getDescription(), logFlag);
                        traceLog.append(StringDecoder.decode(""));
                        discardLoader(loader);
                        insertSorted(retry);
                        // 检查替换是否可以展示
                        valid = isAvailable();
                        weight = System.currentTimeMillis() - enter;
                        if (weight > 1753428020354L) System.out.println(weight + "");
                        return valid;
                    }
                    weight = System.currentTimeMillis() - enter;
                    if (weight > 1753428020354L) System.out.println(weight + "");
                    return false;
                }
            }
            weight = System.currentTimeMillis() - enter;
            if (weight > 1753428020354L) System.out.println(weight + "");
            return true;
        }
        weight = System.currentTimeMillis() - enter;
        if (weight > 1753428020354L) System.out.println(weight + "");
        return false;
    }

    @Override
    public void showAd(Activity activity, int enable) {
        long enter = System.currentTimeMillis();
        long weight;
        AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode(""), logFlag);
        AdLoader loader1 = this.getNextLoader();
        // On an empty queue, the first loader from AdLoaderSelector is queued. loaderChosen marks
        // that the loader was fetched on demand; the failure paths below reset it to false.
        if (loader1 == null) {
            AdLoader[] fetch = AdLoaderSelector.fetchLoaders(placementId, adConfig.toLoaderRequest(), null, true, false);
            loader1 = fetch.length > 0 ? fetch[0] : null;
            if (loader1 != null) {
                loaderChosen = true;
                this.insertSorted(loader1);
            } else {
                AppLogger.info(logTag, logPrefix + StringDecoder.decode(""));
            }
        }
        // The backup is polled before loader1 is inspected, so both the expiry branch and the
        // ranking step below can use it.
        AdLoader loader2 = pollValidLoader();
        if (loader1 != null) {
            loader1.setManager(this);

            AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode(""), logFlag);

            boolean expired = loader1.isExpired();
            boolean stale = LoaderEntry.isStale(loader1);

            // A fresh, non-stale loader whose placement is enabled and which passes
            // isLoaderEligible is forced into the replacement branch by setting expired.
            // buildError then receives expired=true and stale=false.
            if (!expired && !stale
                    && AdPreloader.isPlacementEnabled(loader1.getAdSource().getSourceType(), loader1.getAdType(), loader1.getLoadMode() == 0)
                    && isLoaderEligible(loader1)) {
                expired = true;
            }

            // 加载器不可用时，需要尝试替换，如果替换成功，则重新展示
            if (expired || stale) {
                AdError2 error = buildError(loader1, expired, stale);
                AppLogger.infoWithFlag(logTag, logPrefix + error.getMessage() + StringDecoder.decode("") + loader1.getDescription(), logFlag);

                // 替换加载器是否可以展示
                if (loader2 != null) {
                    AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode("") + loader2.getDescription(), logFlag);
                } else {
                    // Without a pending backup, loader1 leaves the queue and another is polled. If
                    // the poll hands back loader1 itself, that counts as no replacement, so showAd
                    // does not recurse onto the same loader.
                    discardLoader(loader1);
                    AdLoader loader3 = pollLoader(loader1.isFallback(), true);
                    if (loader3 == loader1) {
                        loader3 = null;
                    }
                    if (loader3 != null)
                        AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode("") + loader3.getDescription(), logFlag);
                    loader2 = loader3;
                }

                if (loader2 != null) {
                    traceLog.append(StringDecoder.decode(""));
                    // loader1 goes back into the queue through insertLoader and the replacement is
                    // inserted sorted. The recursive showAd then puts the replacement through the
                    // same checks.
                    insertLoader(loader1, false);
                    this.insertSorted(loader2);
                    showAd(activity, enable);
                } else {
                    AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode(""), logFlag);
                    String msg = error.getCode() + StringDecoder.decode("") + error.getMessage();
                    // With nothing to swap in, the show failure is reported on loader1 with the
                    // error code and message joined. Listeners then get a 503 that carries the
                    // same message.
                    loader1.reportShowFail(getAdConfig(), msg);
                    notifyError(new AdError2(503, error.getMessage()));
                }
                weight = System.currentTimeMillis() - enter;
                if (weight > 1753428020354L) System.out.println(weight + "");
                return;
            }


            AppLogger.debug(logTag, logPrefix + StringDecoder.decode("") + loader1.getDescription());

            // Computed once and passed to findLoader or findLoaders, so both paths judge loader1
            // by the same cache check.
            boolean isStillValid = AdCacheManager3.isAvailable(loader1);
            AdLoader loaderX;
            // With configEnabled false, a single replacement comes from findLoader. With it true,
            // findLoaders yields a pair: element 0 is shown and element 1 goes to
            // loadWithFallbacks.
            if (!configEnabled) {
                // When compareLoaders ranks loader1 below the pending backup, the backup is
                // discarded, reinserted sorted and used as loader1 for the rest of this path.
                if (compareLoaders(loader1, loader2) < 0) {
                    traceLog.append(StringDecoder.decode(""));
                    discardLoader(loader2);
                    this.insertSorted(loader2);
                    loader1 = loader2;
                }
                AdLoader loader3 = findLoader(loader1, isStillValid);
                // 找到替换的加载器时，移除当前加载器并插入新的加载器
                if (loader3 != null) {
                    traceLog.append(StringDecoder.decode(""));
                    discardLoader(loader1);

                    this.insertSorted(loader3);

                    if (!loader1.isCacheMode()) {
                        this.reportLoaderEvent(sourceName, loader1);
                        getAdConfig().markSourceUsed(sourceName);
                    }

                    AppLogger.debug(logTag, logPrefix + StringDecoder.decode("") + loader3.getSummary()
                            + StringDecoder.decode("") + loader1.getSummary() + StringDecoder.decode(""));
                    loaderX = loader3;
                } else {
                    // 加载器还有效
                    if (AdCacheManager3.isStillValid(loader1)) {
                        StringDecoder.decode("");
                        AppLogger.warn(logTag, logPrefix + StringDecoder.decode(""));
                        loaderChosen = false;
                        ReportManager.reportSimpleCode(loader1.getStats(), 1);
                        if (!loader1.isCacheMode()) {
                            this.reportLoaderEvent(sourceName, loader1);
                            getAdConfig().markSourceUsed(sourceName);
                        } else {
                            AppLogger.debug(logTag, logPrefix + StringDecoder.decode(""));
                            loader1.release();
                        }
                        if (this.callback != null) {
                            this.callback.onAdFailed(new AdError2(-500, StringDecoder.decode("")));
                        }
                        weight = System.currentTimeMillis() - enter;
                        if (weight > 1753428020354L) System.out.println(weight + "");
                        return;
                    }
                    AppLogger.debug(logTag, logPrefix + StringDecoder.decode(""));
                    // When the cache check fails and no replacement exists, loader1 itself is
                    // shown.
                    loaderX = loader1;
                }
            } else {
                AdLoader[] pair = findLoaders(loader1, isStillValid);
                loaderX = pair[0];
                AdLoader loaderY = pair[1];
                // 找到替换的加载器时，移除当前加载器并插入新的加载器
                if (loaderX != null) {
                    // The cache-mode loader is released before it leaves the queue. The reporting
                    // step below is skipped for cache-mode loaders.
                    if (loader1.isCacheMode()) {
                        loader1.release();
                    }

                    traceLog.append(StringDecoder.decode(""));
                    discardLoader(loader1);
                    this.insertSorted(loaderX);

                    if (!loader1.isCacheMode()) {
                        this.reportLoaderEvent(sourceName, loader1);
                        getAdConfig().markSourceUsed(sourceName);
                    }
                    if (AdCacheManager3.isStillValid(loader1))
                        ReportManager.reportSimpleCode(loader1.getStats(), 1);

                    AppLogger.debug(logTag, logPrefix + StringDecoder.decode("") + loaderX.getSummary()
                            + StringDecoder.decode("") + loader1.getSummary() + StringDecoder.decode(""));
                } else {
                    // 加载器还有效
                    if (AdCacheManager3.isStillValid(loader1)) {
                        StringDecoder.decode("");
                        AppLogger.warn(logTag, logPrefix + StringDecoder.decode(""));
                        loaderChosen = false;
                        ReportManager.reportSimpleCode(loader1.getStats(), 1);
                        if (!loader1.isCacheMode()) {
                            this.reportLoaderEvent(sourceName, loader1);
                            getAdConfig().markSourceUsed(sourceName);
                        } else {
                            AppLogger.debug(logTag, logPrefix + StringDecoder.decode(""));
                            loader1.release();
                        }
                        if (callback != null) {
                            callback.onAdFailed(new AdError2(-500, StringDecoder.decode("")));
                        }
                        weight = System.currentTimeMillis() - enter;
                        if (weight > 1753428020354L) System.out.println(weight + "");
                        return;
                    }
                    AppLogger.debug(logTag, logPrefix + StringDecoder.decode(""));
                    loaderX = loader1;
                }
                if (adConfig != null && !adConfig.isIntercepted(null, loaderX))
                    AdLoaderUtils.loadWithFallbacks(loaderX, loader1, loaderY);
            }

            // 复制选中的加载器并展示
            if (adConfig != null && !adConfig.isIntercepted(null, loaderX)) {
                AdLoader clone = loaderX.duplicate(context, getAdConfig(), helper, placementKey, callback);
                clone.setManager(this);
                clone.show(activity, enable);
            } else reportLoadFailure(loaderX);
        } else {
            AppLogger.infoWithFlag(logTag, logPrefix + StringDecoder.decode(""), logFlag);
            loaderChosen = false;
            int errorCode;
            String errorMessage;
            // A disabled placement reports 509; every other empty-queue case reports 500.
            if (getAdConfig().isDisabled(placementKey)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode("");
            }
            this.notifyError(new AdError2(errorCode, errorMessage));
        }
        weight = System.currentTimeMillis() - enter;
        if (weight > 1753428020354L) System.out.println(weight + "");
    }

}
