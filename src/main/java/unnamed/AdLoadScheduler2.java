/*
 * Gates the starting of ad loaders by two tier counts held in static atomic counters. It also sets
 * the final price of a finished loader against the best rival found in the memory and disk caches.
 * setCounts writes both counts. dispatch reads them and starts at most the chosen tier's count
 * from a set of entries, while onLoadFinished prices a loader and then starts it again. Both
 * counters begin at 0, so every dispatch and every restart in onLoadFinished stops early until
 * setCounts stores two nonzero values.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoadScheduler2 {
    public static final int INITIAL_PRIMARY_COUNT = 0;
    public static final int INITIAL_SECONDARY_COUNT = 0;
    private static final String TAG = StringDecoder.emptyString("");
    /**
     * Stays null until the first setLimit call; while null, isPoolActive and isDualMode return
     * false.
     */
    private static AtomicInteger maxLoaders = null;
    /** 第一档可启动数量 */
    private static final AtomicInteger primaryCount   = new AtomicInteger(0);
    /** 第二档可启动数量 */
    private static final AtomicInteger secondaryCount = new AtomicInteger(0);
    /**
     * A tier count equal to this marks that tier as exhausted in isExhausted.
     */
    private static final int STATE_IDLE = 0;
    /** 尚未设置数量 */
    private static final int STATE_UNSET = -1;

    static {
        ClassLoadMonitor.onClassLoad(StringDecoder.emptyString(""), 2);

    }

    /**
     * isDuplicate returns false whenever this is false, so a limit of 0 or below turns duplicate
     * detection off.
     */
    public static boolean isPoolActive() {// maxLoaders 已设置且大于 0
        return maxLoaders != null && maxLoaders.get() > 0;
    }

    /**
     * The first call creates the counter and later calls overwrite it, so the last limit wins.
     */
    public static void setLimit(int limit) {
        if (maxLoaders == null) {
            maxLoaders = new AtomicInteger(limit);
        }
        maxLoaders.set(limit);
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + limit);
        }
    }
    /** maxLoaders 为 2 */
    public static boolean isDualMode() {
        return maxLoaders != null && maxLoaders.get() == 2;
    }

    /**
     * Because both counters start at 0, this is true until setCounts stores nonzero values for
     * both tiers; a value of -1 does not count as exhausted.
     */
    public static boolean isExhausted() {// 任一档数量为 0
        return primaryCount.get() == STATE_IDLE || secondaryCount.get() == STATE_IDLE;
    }


    /**
     * Starts loaders from sTier in the set's iteration order, up to the chosen tier's count. For
     * example, with a primary count of 2 and entries [disabled, A, B, C], A gets index 0, B gets
     * index 1, and the loop stops before C. The counters are only read here, never decremented.
     */
    public static void dispatch(Set<LoaderEntry> sTier, boolean isPrimaryTier) {
        // A null or empty set is logged and ignored.
        if (sTier == null || sTier.size() < 1) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            return;
        }
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + sTier.toString());
        }
        // Nothing starts when both counts are -1 or either count is 0, even if the chosen tier
        // still has a positive count.
        if (isUnset() || isExhausted()) {
            if (AppSdk.isFeatureEnabled()) {
                AppLogger.info(TAG, StringDecoder.emptyString("")
                        + primaryCount.get() + StringDecoder.emptyString("") + secondaryCount.get());
            }
            return;
        }
        int n = (isPrimaryTier ? primaryCount : secondaryCount).get();
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + n
                    + (isPrimaryTier ? StringDecoder.emptyString("") : StringDecoder.emptyString("")));
            if (n < 1) {
                AppLogger.info(TAG, StringDecoder.emptyString("") + n
                        + (isPrimaryTier ? StringDecoder.emptyString("") : StringDecoder.emptyString("")));
            }
        }
        // A negative count for this tier also stops here, such as -1 on this tier while the other
        // tier holds 3.
        if (n < 1) return;
        // idx counts loaders passed to startLoader. Skipped entries do not use up the count, but a
        // loader that startLoader declines because of its source type still does.
        int idx = 0;
        for (LoaderEntry entry : sTier) {
            if (entry == null || entry.isDisabled()) {
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + idx
                            + StringDecoder.emptyString("") + (entry != null ? entry.toString() : StringDecoder.emptyString("")));
                }
                continue;
            }
            AdLoader loader = entry.loader;
            if (loader == null || loader.isDestroyed()) {
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + idx + StringDecoder.emptyString(""));
                }
                continue;
            }
            if (AppSdk.isFeatureEnabled()) {
                logLoader(StringDecoder.emptyString(""), loader, loader.getSessionId());
            }
            startLoader(loader, idx);
            // Pre-increment: after the nth start idx equals n and the loop ends.
            if (++idx >= n) {
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.info(TAG, StringDecoder.emptyString(""));
                }
                break;
            }
        }
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
        }

    }

    /**
     * Handles only loaders whose source type matches the fixed value. With a non-null ctrl whose
     * flag1 is set, a price-adjustable loader gets its final price from adjustLoaderPrice; any
     * other loader is only logged.
     */
    public static void onLoadFinished(AdLoadController ctrl, AdLoader loader) {
        if (loader == null || loader.getAdInfo() == null || !StringDecoder.emptyString("").equals(loader.getAdInfo().getSourceType())) {
            return;
        }
        if (ctrl != null) {
            if (ctrl.isFlag1Set()) {
                if (loader.supportsPriceAdjust()) {
                    adjustLoaderPrice(ctrl, loader);
                }else {
                    logLoader(StringDecoder.emptyString(""), loader, "");
                }
            }else if (AppSdk.isFeatureEnabled()) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + ctrl.isFlag1Set());
            }
        }
        // The restart uses the same gates as dispatch but no tier cap. STATE_UNSET is passed as
        // idx, which startLoader uses only in its logs.
        if (isUnset() || isExhausted()) {
            return;
        }
        startLoader(loader, STATE_UNSET);
    }

    /**
     * Sets the loader's final price to the lower of its own ecpm and the best rival's bid price
     * plus 1.0. Rivals come from AdLoaderSelector, then from the disk cache when the ad source is
     * a DiskAdCache. If either source's top loader has a higher ecpm than this loader, the method
     * returns without setting a price.
     */
    private static void adjustLoaderPrice(AdLoadController ctrl, AdLoader loader) {
        if (ctrl == null) {
            return;
        }
        // A price-locked loader keeps its price.
        if (loader.isPriceLocked()) {
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            return;
        }
        String tag = ctrl.getLogTag();
        String src = ctrl.getSourceName();
        logLoader(StringDecoder.emptyString(""), loader, src);
        AdLoader mem = null;
        // Index 0 is read as the top candidate and index 1 as the fallback.
        AdLoader[] memArr = AdLoaderSelector.fetchLoaders(tag, ctrl.toLoaderRequest(), null, true, true);
        if (memArr != null && memArr[0] != null) {
            logLoader(StringDecoder.emptyString(""), memArr[0], src);
            logLoader(StringDecoder.emptyString(""), memArr[1], src);
            if (memArr[0].getEcpm() > loader.getEcpm()) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                return;
            }
            // When the top result is this loader itself, or counts as a duplicate of it, the
            // runner-up becomes the rival instead.
            mem = (memArr[0].equals(loader) || isDuplicate(StringDecoder.emptyString(""), loader, memArr[0])) ? memArr[1] : memArr[0];
            logLoader(StringDecoder.emptyString(""), memArr[1], src);
        }
        if (ctrl.getAdSource() instanceof DiskAdCache) {
            AdLoader[] diskArr = ((DiskAdCache) ctrl.getAdSource()).getCachedLoaders(ctrl.getPositionId(), null, true);
            if (diskArr != null && diskArr[0] != null) {
                logLoader(StringDecoder.emptyString(""), diskArr[0], src);
                logLoader(StringDecoder.emptyString(""), diskArr[1], src);
                if (diskArr[0].getEcpm() > loader.getEcpm()) {
                    AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                    return;
                }
                // A disk candidate replaces the memory rival only when its ecpm is higher, so the
                // rival is the highest-ecpm candidate from both sources.
                if (!diskArr[0].equals(loader) && !isDuplicate(StringDecoder.emptyString(""), loader, diskArr[0])) {
                    if (mem == null || mem.getEcpm() < diskArr[0].getEcpm()) {
                        mem = diskArr[0];
                    }
                } else if (diskArr[1] != null && (mem == null || mem.getEcpm() < diskArr[1].getEcpm())) {
                    mem = diskArr[1];
                }
            }
        }
        logLoader(StringDecoder.emptyString(""), mem, src);
        // With no rival, the loader's final price is its own ecpm.
        if (mem == null) {
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getEcpm());
            loader.setFinalPrice(loader.getEcpm());
        } else {
            // Example: a rival bid of 3.2 and an own ecpm of 5.0 give min(5.0, 4.2) = 4.2, while
            // an own ecpm of 4.0 gives 4.0.
            double rival = BigDecimal.valueOf(mem.getBidPrice()).add(BigDecimal.valueOf(1.0)).doubleValue();
            double price = Math.min(loader.getEcpm(), rival);
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + price);
            loader.setFinalPrice(price);
        }
    }





    /** 两档数量均为 -1 */
    public static boolean isUnset() {
        // Both must be -1; one tier at -1 on its own is not unset.
        return primaryCount.get() == -1 && secondaryCount.get() == -1;
    }

    /** 直接写入两档数量 */
    public static void setCounts(int primary, int secondary) {
        // Values are stored unchecked, and 0 in either tier blocks all starts through isExhausted.
        primaryCount.set(primary);
        secondaryCount.set(secondary);
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + primaryCount.get() + StringDecoder.emptyString("") + secondaryCount.get());
        }
    }
    // ============ 工具 ===


    public static void startLoader(AdLoader loader, int idx) {
        if (loader == null || loader.isDestroyed() || loader.getAdInfo() == null) {
            if (AppSdk.isFeatureEnabled())
                AppLogger.info(TAG, StringDecoder.emptyString("") + idx + StringDecoder.emptyString(""));
            return;
        }
        String tag = loader.getAdInfo().getSourceType();
        if (!StringDecoder.emptyString("").equals(tag)) {
            if (AppSdk.isFeatureEnabled())
                AppLogger.info(TAG, StringDecoder.emptyString("") + idx + StringDecoder.emptyString("") + tag);
            return;
        }
        if (AppSdk.isFeatureEnabled())
            AppLogger.info(TAG, StringDecoder.emptyString("") + idx + StringDecoder.emptyString(""));
        loader.load();
    }

    /**
     * Returns true when the pool is active and both loaders have ad info, the fixed source type
     * and no price lock. The result depends only on each loader's own state, not on any comparison
     * between the two.
     */
    public static boolean isDuplicate(String debugTag, AdLoader cur, AdLoader hit) {
        if (!isPoolActive() || cur == null || cur.getAdInfo() == null) return false;
        if (!StringDecoder.emptyString("").equals(cur.getAdInfo().getSourceType()) || cur.isPriceLocked()) return false;
        if (hit == null || hit.getAdInfo() == null) return false;
        if (!StringDecoder.emptyString("").equals(hit.getAdInfo().getSourceType()) || hit.isPriceLocked()) {
            if (AppSdk.isFeatureEnabled())
                AppLogger.info(debugTag, StringDecoder.emptyString("") + hit.getAdInfo().getSourceType());
            return false;
        }
        if (AppSdk.isFeatureEnabled())
            AppLogger.info(debugTag, StringDecoder.emptyString(""));
        return true;
    }

    /**
     * Null loaders are skipped, and a loader without ad info is logged with a fixed placeholder
     * instead of its source type.
     */
    private static void logLoader(String tag, AdLoader l, String src) {
        if (l == null) return;
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + tag + StringDecoder.emptyString("")
                            + (l.getAdInfo() != null ? l.getAdInfo().getSourceType() : StringDecoder.emptyString(""))
                            + StringDecoder.emptyString("") + l.getEcpm()
                            + StringDecoder.emptyString("") + l.getPositionId()
                            + StringDecoder.emptyString("") + l.getAdType()
                            + StringDecoder.emptyString("") + l.getPriority()
                            + StringDecoder.emptyString("") + l.getWeight()
                            + StringDecoder.emptyString("") + l.getStatus()
                            + StringDecoder.emptyString("") + l.getSessionId()
                            + StringDecoder.emptyString("") + src);
        }
    }
}
