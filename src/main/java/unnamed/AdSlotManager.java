/*
 * Picks an AdLoader for a page slot and shows it. A stale or unsuitable loader is swapped for a
 * better one before showing, and the callback gets a failure when nothing usable remains. The
 * instance showAd hands itself to the static showAd, which reads and rewrites state inherited from
 * AdLoadManager2: pendingLoaders, the sorted list fed by insertSorted and discardLoader,
 * loaderChosen, traceLog and callback. isAvailable runs a similar swap-and-retry over the same
 * list, so calling it can change which loader showAd later acquires. When the slot has no loader
 * at all, both defer to the parent manager if one is set.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class AdSlotManager extends AdLoadManager2 {
    public AdSlotManager(PageState page2) {
        super(page2);
        // Reads placementId and mode, so they must already be set by the AdLoadManager2
        // constructor; every log line in this class starts with this prefix.
        this.logPrefix = StringDecoder.emptyString("") + this.placementId
                + StringDecoder.emptyString("") + page2.getPath()
                + StringDecoder.emptyString("") + this.mode
                + StringDecoder.emptyString("");
    }

    /**
     * Works on the given manager rather than on this. When a swap happens it re-enters through
     * adLoadManager.showAd, which for an AdSlotManager comes back here with the updated lists.
     */
    public static void showAd(AdLoadManager2 adLoadManager, Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
        AdLoader acquireLoader = adLoadManager.acquireLoader(true);
        // The best pending loader is chosen before any check so it can replace the acquired loader
        // if that one is rejected below. A non-empty pending list marks the source as used whether
        // or not a pending loader ends up shown.
        AdLoader selectBestLoader = selectBestLoader(adLoadManager.pendingLoaders);
        if (adLoadManager.pendingLoaders.size() > 0) {
            adLoadManager.getAdConfig().markSourceUsed(adLoadManager.sourceName);
        }
        // With nothing acquired, loaders are requested from AdLoaderSelector for this placement
        // and only the first element is kept. It is flagged as chosen and sorted into the list so
        // later lookups see it.
        if (acquireLoader == null) {
            AdLoader[] fetchLoaders = AdLoaderSelector.fetchLoaders(adLoadManager.placementId, adLoadManager.adConfig.toLoaderRequest(), null, true, false);
            acquireLoader = fetchLoaders.length > 0 ? fetchLoaders[0] : null;
            if (acquireLoader != null) {
                adLoadManager.loaderChosen = true;
                adLoadManager.insertSorted(acquireLoader);
            } else {
                AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
            }
        }
        if (acquireLoader != null) {
            acquireLoader.bindManager(adLoadManager);
            AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
            boolean z = acquireLoader.isTimedOut();
            boolean isExpired = LoaderEntry.isExpired(acquireLoader);
            // z starts as the timeout flag but is also forced true for a loader that is neither
            // timed out nor expired, when two conditions hold. The first is that
            // AdPreloader.isPlacementEnabled passes for its source type, ad type and whether its
            // weight is 0. The second is that the manager finds it eligible. Such a loader then
            // takes the same replacement path as a timed-out one.
            if (!z && !isExpired && AdPreloader.isPlacementEnabled(acquireLoader.getAdSource().getSourceType(), acquireLoader.getAdType(), acquireLoader.getWeight() == 0) && adLoadManager.isLoaderEligible(acquireLoader)) {
                z = true;
            }
            // Replacement path: buildError records why the loader was rejected, and that error is
            // what the callback receives if no replacement exists.
            if (z || isExpired) {
                AdError2 buildError = adLoadManager.buildError(acquireLoader, z, isExpired);
                AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + buildError.getMessage() + StringDecoder.emptyString("") + acquireLoader.getDescription());
                // A pending loader is preferred and taken out of pendingLoaders. Otherwise the
                // rejected loader is discarded and another is polled, and a poll that returns the
                // same loader counts as no replacement.
                if (selectBestLoader != null) {
                    adLoadManager.pendingLoaders.remove(selectBestLoader);
                    AppLogger.infoWithFlag(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString("") + selectBestLoader.getDescription(), adLoadManager.logFlag);
                } else {
                    adLoadManager.discardLoader(acquireLoader);
                    selectBestLoader = adLoadManager.pollLoader(acquireLoader.isReusable(), true);
                    if (selectBestLoader == acquireLoader) {
                        selectBestLoader = null;
                    }
                    if (selectBestLoader != null) {
                        AppLogger.infoWithFlag(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString("") + selectBestLoader.getDescription(), adLoadManager.logFlag);
                    }
                }
                // The rejected loader is put back with insertLoader(..., false) and the
                // replacement sorted in, then showAd runs again on the updated lists.
                if (selectBestLoader != null) {
                    AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString("") + selectBestLoader.getDescription());
                    adLoadManager.traceLog.append(StringDecoder.emptyString(""));
                    adLoadManager.insertLoader(acquireLoader, false);
                    adLoadManager.insertSorted(selectBestLoader);
                    adLoadManager.showAd(activity, i);
                } else {
                    // No replacement: the failure is reported on the rejected loader as the error
                    // code followed by its message, and the callback, if set, receives buildError.
                    AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                    acquireLoader.reportShowFail(adLoadManager.getAdConfig(), buildError.getCode() + StringDecoder.emptyString("") + buildError.getMessage());
                    AdListener3 adListener3 = adLoadManager.callback;
                    if (adListener3 != null) {
                        adListener3.onFailure(buildError);
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020357L) {
                    System.out.println(currentTimeMillis2 + "");
                    return;
                }
                return;
            }
            AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString("") + acquireLoader.getDescription());
            // The acquired loader's cache availability is passed to the lookup. configEnabled
            // chooses between the single-result findLoader and findLoaders, which also yields a
            // fallback.
            boolean isAvailable = AdCacheManager3.isAvailable(acquireLoader);
            if (!adLoadManager.configEnabled) {
                // The alternative takes the acquired loader's place in the sorted list. The
                // displaced loader is reported and its source marked used only when it is not
                // shared, and execution falls through to show the alternative.
                AdLoader findLoader = adLoadManager.findLoader(acquireLoader, isAvailable);
                if (findLoader != null) {
                    adLoadManager.traceLog.append(StringDecoder.emptyString(""));
                    adLoadManager.discardLoader(acquireLoader);
                    adLoadManager.insertSorted(findLoader);
                    if (!acquireLoader.isShared()) {
                        adLoadManager.reportLoaderEvent(adLoadManager.sourceName, acquireLoader);
                        adLoadManager.getAdConfig().markSourceUsed(adLoadManager.sourceName);
                    }
                    AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString("") + findLoader.getPriority() + StringDecoder.emptyString("") + acquireLoader.getPriority() + StringDecoder.emptyString(""));
                    acquireLoader = findLoader;
                } else if (AdCacheManager3.isStillValid(acquireLoader)) {
                    StringDecoder.emptyString("");
                    AppLogger.warn(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                    ReportManager.reportSimpleCode(acquireLoader.getStats(), 1);
                    if (!acquireLoader.isShared()) {
                        adLoadManager.traceLog.append(StringDecoder.emptyString(""));
                        adLoadManager.discardLoader(acquireLoader);
                        adLoadManager.reportLoaderEvent(adLoadManager.sourceName, acquireLoader);
                        adLoadManager.getAdConfig().markSourceUsed(adLoadManager.sourceName);
                    } else {
                        AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                        acquireLoader.reset();
                    }
                    adLoadManager.loaderChosen = false;
                    AdListener3 adListener32 = adLoadManager.callback;
                    if (adListener32 != null) {
                        adListener32.onFailure(new AdError2(-500, StringDecoder.emptyString("")));
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1753428020357L) {
                        System.out.println(currentTimeMillis3 + "");
                        return;
                    }
                    return;
                } else {
                    // Neither an alternative nor the isStillValid condition applies, so the
                    // acquired loader itself goes on to be shown.
                    AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                }
            } else {
                // findLoaders must return at least two slots: [0] is the replacement or null, and
                // [1] is a fallback handed to loadWithFallbacks. A shorter array throws here.
                AdLoader[] findLoaders = adLoadManager.findLoaders(acquireLoader, isAvailable);
                AdLoader nextLoader = findLoaders[0];
                AdLoader adLoader = findLoaders[1];
                if (nextLoader != null) {
                    // A shared loader is reset before it is discarded. Only a non-shared one is
                    // reported and has its source marked used.
                    if (acquireLoader.isShared()) {
                        acquireLoader.reset();
                    }
                    adLoadManager.traceLog.append(StringDecoder.emptyString(""));
                    adLoadManager.discardLoader(acquireLoader);
                    adLoadManager.insertSorted(nextLoader);
                    if (!acquireLoader.isShared()) {
                        adLoadManager.reportLoaderEvent(adLoadManager.sourceName, acquireLoader);
                        adLoadManager.getAdConfig().markSourceUsed(adLoadManager.sourceName);
                    }
                    // Code 1 is reported for the displaced loader whenever isStillValid holds,
                    // even though the replacement is the one shown.
                    if (AdCacheManager3.isStillValid(acquireLoader)) {
                        ReportManager.reportSimpleCode(acquireLoader.getStats(), 1);
                    }
                    AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString("") + nextLoader.getPriority() + StringDecoder.emptyString("") + acquireLoader.getPriority() + StringDecoder.emptyString(""));
                } else if (AdCacheManager3.isStillValid(acquireLoader)) {
                    StringDecoder.emptyString("");
                    AppLogger.warn(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                    ReportManager.reportSimpleCode(acquireLoader.getStats(), 1);
                    if (!acquireLoader.isShared()) {
                        adLoadManager.traceLog.append(StringDecoder.emptyString(""));
                        adLoadManager.discardLoader(acquireLoader);
                        adLoadManager.reportLoaderEvent(adLoadManager.sourceName, acquireLoader);
                        adLoadManager.getAdConfig().markSourceUsed(adLoadManager.sourceName);
                    } else {
                        AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                        acquireLoader.reset();
                    }
                    adLoadManager.loaderChosen = false;
                    AdListener3 adListener33 = adLoadManager.callback;
                    if (adListener33 != null) {
                        adListener33.onFailure(new AdError2(-500, StringDecoder.emptyString("")));
                    }
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1753428020357L) {
                        System.out.println(currentTimeMillis4 + "");
                        return;
                    }
                    return;
                } else {
                    // With no replacement and isStillValid false, nextLoader falls back to the
                    // acquired loader, so loadWithFallbacks then receives the same loader as its
                    // first two arguments.
                    AppLogger.debug(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
                    nextLoader = acquireLoader;
                }
                // loadWithFallbacks runs only when a config exists and does not intercept the
                // chosen loader.
                if (!(adLoadManager.getAdConfig() == null || adLoadManager.getAdConfig().isIntercepted(null, nextLoader))) {
                    AdLoaderUtils.loadWithFallbacks(nextLoader, acquireLoader, adLoader);
                }
                acquireLoader = nextLoader;
            }
            // A missing config or an interception reports a load failure instead of showing.
            // Otherwise a duplicate is built with this manager's context, config, helper,
            // placement key and callback, bound to the manager and shown, so the loader kept in
            // the list is not the object shown.
            if (adLoadManager.getAdConfig() == null || adLoadManager.getAdConfig().isIntercepted(null, acquireLoader)) {
                adLoadManager.reportLoadFailure(acquireLoader);
            } else {
                AdLoader duplicateLoader = acquireLoader.duplicate(adLoadManager.context, adLoadManager.getAdConfig(), adLoadManager.helper, adLoadManager.placementKey, adLoadManager.callback);
                duplicateLoader.bindManager(adLoadManager);
                duplicateLoader.show(activity, i);
            }
        } else if (adLoadManager.parent != null) {
            AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
            adLoadManager.parent.showAd(activity, i);
        } else {
            // Without a parent, the failure code separates a placement disabled by config (509)
            // from a plain lack of loaders (500).
            AppLogger.info(adLoadManager.logTag, adLoadManager.logPrefix + StringDecoder.emptyString(""));
            adLoadManager.loaderChosen = false;
            int i2;
            String emptyString;
            if (adLoadManager.getAdConfig().isDisabled(adLoadManager.placementKey)) {
                i2 = 509;
                emptyString = StringDecoder.emptyString("");
            } else {
                i2 = 500;
                emptyString = StringDecoder.emptyString("");
            }
            AdListener3 adListener34 = adLoadManager.callback;
            if (adListener34 != null) {
                adListener34.onFailure(new AdError2(i2, emptyString));
            }
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1753428020357L) {
            System.out.println(currentTimeMillis5 + "");
        }
    }

    // Picks the loader with the highest priority, then weight, then score.
    private static AdLoader selectBestLoader(List<AdLoader> list) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = null;
        for (AdLoader adLoader2 : list) {
            // Strict comparisons mean a later loader wins only when it is strictly better at the
            // first key that differs, so on a full tie the earliest loader in the list is kept; an
            // empty list returns null. Example: (priority 3, weight 5, score 7) followed by (3, 5,
            // 9) yields the second, since priority and weight tie and 7 < 9.
            if (adLoader == null || adLoader.getPriority() < adLoader2.getPriority() || (adLoader.getPriority() == adLoader2.getPriority() && (adLoader.getWeight() < adLoader2.getWeight() || (adLoader.getWeight() == adLoader2.getWeight() && adLoader.getScore() < adLoader2.getScore())))) {
                adLoader = adLoader2;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020357L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adLoader;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Answers whether the slot can show an ad, but may rewrite the loader list on the way: a
        // rejected next loader is swapped for a peeked alternative and the check repeats.
        AdLoader nextLoader = getNextLoader(true);
        if (nextLoader != null) {
            // By operator precedence this reads (not shared and not in use and not reusable) or
            // (not timed out and not expired). A loader that is none of the first three therefore
            // counts as available even if it has timed out or expired.
            if (!nextLoader.isShared() && !nextLoader.isInUse() && !nextLoader.isReusable()
                    || !nextLoader.isTimedOut() && !LoaderEntry.isExpired(nextLoader)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020357L) {
                    System.out.println(currentTimeMillis2 + "");
                }
                return true;
            }
            // The alternative is peeked according to the rejected loader's reusability. On a hit
            // the rejected loader is discarded, the alternative sorted in, and isAvailable
            // recurses on the new list.
            AdLoader alternativeLoader = peekLoader(nextLoader.isReusable());
            if (alternativeLoader != null) {
                AppLogger.infoWithFlag(this.logTag, this.logPrefix + StringDecoder.emptyString("") + alternativeLoader.getDescription(), this.logFlag);
                this.traceLog.append(StringDecoder.emptyString(""));
                discardLoader(nextLoader);
                insertSorted(alternativeLoader);
                boolean isAvailable = isAvailable();
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1753428020357L) {
                    System.out.println(currentTimeMillis4 + "");
                }
                return isAvailable;
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1753428020357L) {
                System.out.println(currentTimeMillis5 + "");
            }
            return false;
        } else if (this.parent != null) {
            boolean isAvailable3 = this.parent.isAvailable();
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 > 1753428020357L) {
                System.out.println(currentTimeMillis8 + "");
            }
            return isAvailable3;
        } else {
            long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis9 > 1753428020357L) {
                System.out.println(currentTimeMillis9 + "");
            }
            return false;
        }
    }

    @Override
    public void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes this manager to the static showAd, which is also where that method's retries
        // land.
        showAd(this, activity, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020357L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
