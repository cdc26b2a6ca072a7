/*
 * Picks which ad loader should serve a position by taking candidates from four pools (ecpm,
 * backup, cache and bid), each behind its own enable check, and weighing the best of them against
 * the loader the caller already holds. findBestLoader and selectBestLoader return one winner, or
 * null when the caller should keep its current loader. fetchLoaders also finds a backup and
 * returns both in a two-slot array. getLoaderList reports every loader the enabled pools hold for
 * a position, sorted by LoaderComparator. Price ties against the current loader are settled by the
 * fixed ranking in getLoaderWeight.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Has no fields; every call reads whatever LoaderPools, the managers and AdPositionCache hold at
 * that moment.
 */
public class AdLoaderSelector {

    /**
     * Delegates with isReposition set to false, so a returned winner has always had onSelected
     * called on it; null means keep selfLoader or nothing was found.
     */
    public static AdLoader findBestLoader(
            String pos, LoaderRequest proto, AdLoader selfLoader, boolean isRetry) {
        long t0 = System.currentTimeMillis();
        AdLoader bestLoader = selectBestLoader(pos, proto, selfLoader, isRetry, false);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1753428020369L) System.out.println(cost + "");
        return bestLoader;
    }

    /**
     * Takes the best loader from each enabled pool, keeps the highest priced of them, then tests
     * it against selfLoader. Returns null if selfLoader itself wins, if selfLoader is dearer, or
     * if prices tie and selfLoader's weight is at least the challenger's; otherwise returns the
     * challenger. With isReposition true the winner is returned without onSelected.
     */
    public static AdLoader selectBestLoader(
            String pos,
            LoaderRequest proto,
            AdLoader selfLoader,
            boolean isRetry,
            boolean isReposition) {
        long t0 = System.currentTimeMillis();

        // With no selfLoader the price is -1, so any candidate above -1 wins outright. At exactly
        // -1 the tie goes to getLoaderWeight, where null weighs -1 and every non-null loader
        // weighs 0 to 10, so the candidate still wins.
        double selfPrice = selfLoader != null ? selfLoader.getEcpm() : -1;
        PositionConfigBean config = AdPositionCache.getPositionConfig(pos);
        // Each pool is looked up under its own key from the request: the cache key for the cache
        // pool, the ecpm key for the ecpm pool, the backup key and the bid key; the log tag only
        // labels log lines.
        String tagPos = proto.getCacheKey();
        String name = proto.getEcpmKey();
        String stateLabel = proto.getBackupKey();
        String state = proto.getBidKey();
        String tag = proto.getLogTag();

        AdLoader bestEcpmLoader = null;
        // The ecpm pool is asked only when EcpmManager enables it for this position and config;
        // config may be null at this point.
        if (EcpmManager.getInstance().isEnabled(pos, config)) {
            LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            bestEcpmLoader = LoaderPools.ecpmPool().pickBestEcpmLoader(name, selfLoader, isRetry, true);
            if (bestEcpmLoader != null) {
                LogUtils.log(tag, StringDecoder.decode("") + bestEcpmLoader.getSourceId());
                LogUtils.log(tag, StringDecoder.decode("") + bestEcpmLoader.getEcpm());
            } else {
                LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tag, StringDecoder.decode(""));
        }

        AdLoader bestConfigLoader = null;
        // The backup gate takes no position or config, so it turns that pool on or off for every
        // position at once.
        if (BackupManager.isBackupEnabled()) {
            LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            bestConfigLoader =
                    LoaderPools.backupPool()
                            .pickBestBackupLoader(
                                    stateLabel,
                                    pos,
                                    proto.getBackupExtra(),
                                    selfLoader,
                                    isRetry,
                                    true);
            if (bestConfigLoader != null) {
                LogUtils.log(
                        tag, StringDecoder.decode("") + bestConfigLoader.getSourceId());
                LogUtils.log(
                        tag, StringDecoder.decode("") + bestConfigLoader.getEcpm());
            } else {
                LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tag, StringDecoder.decode(""));
        }

        /* 缓存的竞价 */

        AdLoader bestCacheLoader = null;
        // The cache pool needs a non-null config with caching on, so a position with no cached
        // config never draws from it.
        if (config != null && config.isEnableCache()) {
            LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            bestCacheLoader =
                    LoaderPools.cachePool().pickBestCacheLoader(tagPos, selfLoader, isRetry, true);
            if (bestCacheLoader != null) {
                LogUtils.log(tag, StringDecoder.decode("") + bestCacheLoader.getSourceId());
                LogUtils.log(tag, StringDecoder.decode("") + bestCacheLoader.getEcpm());
            } else {
                LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tag, StringDecoder.decode(""));
        }

        /* bid竞价 */

        AdLoader bestBidLoader = null;
        if (BidManager.getInstance().isEnabled(pos, config)) {
            LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            // Unlike the other three pools, the bid pick takes no trailing flag.
            bestBidLoader = LoaderPools.bidPool().pickBestBidLoader(state, selfLoader, isRetry);
            if (bestBidLoader != null) {
                LogUtils.log(tag, StringDecoder.decode("") + bestBidLoader.getSourceId());
                LogUtils.log(tag, StringDecoder.decode("") + bestBidLoader.getEcpm());
            } else {
                LogUtils.logLevel(tag, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tag, StringDecoder.decode(""));
        }

        /* 对比竞价胜出者 */

        AdLoader bestLoader =
                pickHigherPrice(
                        bestCacheLoader,
                        pickHigherPrice(
                                bestEcpmLoader, pickHigherPrice(bestBidLoader, bestConfigLoader)));

        /* 最终竞价，处理 */

        if (bestLoader != null) {
            // The winner came from nested pickHigherPrice calls that keep the left argument on a
            // tie, so equal prices fall to cache, then ecpm, then bid, then backup; for example
            // cache 5.0 against bid 5.0 yields cache. If a pool returned selfLoader itself, null
            // tells the caller to keep it.
            if (bestLoader == selfLoader) {
                // 自己竞价成功，直接返回
                LogUtils.log(tag, StringDecoder.decode(""));
                long cost = System.currentTimeMillis() - t0;
                if (cost > 1753428020369L) System.out.println(cost + "");
                return null;
            }

            double bestPrice = bestLoader.getEcpm();
            LogUtils.log(
                    tag,
                    StringDecoder.decode("")
                            + bestLoader.getPositionId()
                            + StringDecoder.decode("")
                            + bestLoader.getSourceId()
                            + StringDecoder.decode("")
                            + bestPrice);

            // On a retry with a locked selfLoader no price test is made: the challenger wins even
            // when cheaper and goes straight on to onSelected.
            if (isRetry && selfLoader != null && selfLoader.isLocked()) {
                /* 当前广告受保护时，不与外部价格比较 */
                LogUtils.log(tag, StringDecoder.decode("") + bestPrice);
            } else {
                /* 外部价格低于当前广告，或价格相同但权重不高于当前广告时，保留当前广告 */
                if (!(bestPrice < selfPrice)) {
                    // A dearer challenger skips this block and wins. On an equal price the weights
                    // decide; for example both at 3.0, selfLoader not bidding (weight 10) and
                    // challenger bid-only (weight 9), so selfLoader is kept and null returned.
                    if (bestPrice == selfPrice) {
                        /* 价格相同时比较权重 */
                        int bestWeight = getLoaderWeight(bestLoader);
                        int selfWeight = getLoaderWeight(selfLoader);
                        // Ties in weight also keep selfLoader, so a challenger must be strictly
                        // heavier to replace it at the same price.
                        if (selfWeight >= bestWeight) {
                            LogUtils.log(
                                    tag,
                                    StringDecoder.decode("")
                                            + bestPrice
                                            + StringDecoder.decode("")
                                            + bestLoader.getSourceId()
                                            + StringDecoder.decode("")
                                            + selfLoader.getSourceId()
                                            + StringDecoder.decode(""));
                            long cost = System.currentTimeMillis() - t0;
                            if (cost > 1753428020369L) System.out.println(cost + "");
                            return null;
                        }
                    }
                } else {
                    // The challenger is cheaper than selfLoader, so selfLoader stays and null is
                    // returned.
                    LogUtils.log(
                            tag,
                            StringDecoder.decode("")
                                    + bestPrice
                                    + StringDecoder.decode("")
                                    + selfPrice
                                    + StringDecoder.decode(""));
                    long cost = System.currentTimeMillis() - t0;
                    if (cost > 1753428020369L) System.out.println(cost + "");
                    return null;
                }
            }

            // onSelected is called only on this path, after every check has passed, so a rejected
            // or kept loader is never marked.
            if (!isReposition) bestLoader.onSelected();
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1753428020369L) System.out.println(cost + "");
            return bestLoader;
        } else {
            // No enabled pool produced a candidate.
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1753428020369L) System.out.println(cost + "");
            return null;
        }
    }

    /**
     * 返回价格较高者，价格相同时返回 one
     * @param one
     * @param two
     * @return
     */
    private static AdLoader pickHigherPrice(AdLoader one, AdLoader two) {
        long t0 = System.currentTimeMillis();
        // If two is null, one is returned even when it is null too; if only one is null, two is
        // returned. When both exist, >= keeps one on a tie, which is what gives the left argument
        // priority in the nested calls.
        if (two != null) {
            if (one != null) {
                if (one.getEcpm() >= two.getEcpm()) {
                    long cost = System.currentTimeMillis() - t0;
                    if (cost > 1753428020369L) System.out.println(cost + "");
                    return one;
                } else {
                    long cost = System.currentTimeMillis() - t0;
                    if (cost > 1753428020369L) System.out.println(cost + "");
                    return two;
                }
            } else {
                long cost = System.currentTimeMillis() - t0;
                if (cost > 1753428020369L) System.out.println(cost + "");
                return two;
            }
        } else {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1753428020369L) System.out.println(cost + "");
            return one;
        }
    }

    /**
     * 广告源权重，价格相同时用于比较
     */
    private static int getLoaderWeight(@Nullable AdLoader loader) {
        long t0 = System.currentTimeMillis();
        // A null loader weighs -1, below every rank below, so a real challenger always outweighs a
        // missing selfLoader.
        if (loader == null) return -1;

        boolean isCache = loader.isCache();
        boolean isDirect = loader.isDirect();
        boolean isBackup = loader.isBackup();
        boolean isBidding = loader.isBidding();
        // Bid-only means bidding with none of the cache, direct or backup flags.
        boolean isBidOnly = isBidding && !isCache && !isDirect && !isBackup;
        int ret;
        // Ranks are tested in order: not bidding 10, bid-only 9, bidding with cache 8, with direct
        // 7, with backup 6. The first match wins, so a bidding loader flagged both cache and
        // direct gets 8.
        if (!loader.isBidding()) {
            ret = 10;
        } else if (isBidOnly) {
            ret = 9;
        } else if (isCache) {
            ret = 8;
        } else if (isDirect) {
            ret = 7;
        } else if (isBackup) {
            ret = 6;
        } else {
            ret = 0;
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1753428020370L) System.out.println(cost + "");
        return ret;
    }

    /**
     * 返回该广告位在各广告池中的广告源列表，按 {@link LoaderComparator} 排序
     */
    public static List<LoaderItem> getLoaderList(@NonNull String pos, int type) {
        long t0 = System.currentTimeMillis();
        // The cache key is the position's virtual ad position id, taken from config or, when
        // config is missing, from PreloadManager.
        PositionConfigBean config = AdPositionCache.getPositionConfig(pos);

        String tagPos = config != null ? config.getVAdPosId() : null;
        // When config is null tagPos is already null, so this test comes down to config being
        // null. A config with an empty virtual id gets no fallback, and the key becomes pos
        // through the next step.
        if (config == null && TextUtils.isEmpty(tagPos)) {
            tagPos = PreloadManager.getInstance().getVAdPosId(pos);
        }
        String cacheKey = TextUtils.isEmpty(tagPos) ? pos : tagPos;
        // The ecpm, bid and backup pools are read under the ad type as a string, but the cache
        // pool under the position key.
        String strType = String.valueOf(type);

        List<LoaderItem> list = new ArrayList<>();
        boolean isEnableEcpm = EcpmManager.getInstance().isEnabled(pos, config);
        boolean isEnableBackup = BackupManager.isBackupEnabled();
        boolean isEnableCache = config != null && config.isEnableCache();
        boolean isEnableBid = BidManager.getInstance().isEnabled(pos, config);

        /* 添加缓存实例 */

        if (isEnableCache) {
            // Loaders are appended cache, ecpm, bid, then backup. Collections.sort at the end is
            // stable, so this order survives only among items LoaderComparator ranks equal.
            addHolderLoaders(
                    list, LoaderPools.cachePool().getLoaderSet(cacheKey, true));
        }

        if (isEnableEcpm) {
            addHolderLoaders(
                    list, LoaderPools.ecpmPool().getLoaderSet(strType, true));
        }

        /* 添加bid实例 */

        if (isEnableBid) {
            addHolderLoaders(
                    list,
                    LoaderPools.bidPool().getLoaderSet(strType, true));
        }

        if (isEnableBackup) {
            Set<LoaderEntry> set =
                    LoaderPools.backupPool().getLoaderSet(strType, true);
            // With the position filter on, a backup loader is kept only if its position id equals
            // pos, or its virtual ad position id equals a non-empty tagPos. For example, with pos
            // "A" and tagPos "V", a loader with position "B" and virtual id "V" stays, while one
            // with "B" and "W" is removed through the set's own iterator.
            if (set != null && BackupManager.getInstance().isPositionFilterEnabled(pos)) {
                Iterator<LoaderEntry> iterator = set.iterator();
                while (iterator.hasNext()) {
                    AdLoader loader = iterator.next().loader;
                    boolean match =
                                    (!TextUtils.isEmpty(loader.getPositionId())
                                                    && loader.getPositionId().equals(pos))
                            || (!TextUtils.isEmpty(tagPos)
                                    && !TextUtils.isEmpty(loader.getVAdPosId())
                                    && loader.getVAdPosId().equals(tagPos));
                    if (!match) iterator.remove();
                }
            }

            addHolderLoaders(list, set);
        }

        /* 排序 */

        Collections.sort(list, new LoaderComparator());
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1753428020370L) System.out.println(cost + "");
        return list;
    }

    private static void addHolderLoaders(List<LoaderItem> items, Set<LoaderEntry> set) {
        long t0 = System.currentTimeMillis();
        // A null or empty set adds nothing. Otherwise each entry's loader is wrapped in a new
        // LoaderItem, in the set's iteration order.
        if (set == null || set.size() == 0) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1753428020370L) System.out.println(cost + "");
            return;
        }

        for (LoaderEntry entry : set) {
            items.add(new LoaderItem(entry.loader));
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1753428020370L) System.out.println(cost + "");
    }

    public static AdLoader[] fetchLoaders(String pos, LoaderRequest saas, AdLoader currentLoader, boolean isRetry, boolean isReposition) {
        // Works like selectBestLoader, but each pool returns an array whose slot 0 is treated as
        // that pool's best. All returned loaders are ranked together in a TreeSet of SortedLoader,
        // and a non-conflicting second choice is kept as backup.
        long t0 = System.currentTimeMillis();
        double currentLoaderPrice = currentLoader != null ? currentLoader.getEcpm() : -1;
        PositionConfigBean config = AdPositionCache.getPositionConfig(pos);
        String tagPos = saas.getCacheKey();
        String tagAppId = saas.getEcpmKey();
        String tagAct = saas.getBackupKey();
        String tagCreationId = saas.getBidKey();
        String tagLog = saas.getLogTag();

        AdLoader[] ecpmLoaders = null;
        if (EcpmManager.getInstance().isEnabled(pos, config)) {
            LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            ecpmLoaders =
                    LoaderPools.ecpmPool().pickEcpmLoaders(tagAppId, currentLoader, isRetry);
            // Only slot 0 is logged. A null array or a null first slot is logged as nothing found,
            // though later slots still reach the set through addLoaders.
            if (ecpmLoaders != null && ecpmLoaders[0] != null) {
                AdLoader bestEcpmLoader = ecpmLoaders[0];
                LogUtils.log(
                        tagLog, StringDecoder.decode("") + bestEcpmLoader.getSourceId());
                LogUtils.log(
                        tagLog, StringDecoder.decode("") + bestEcpmLoader.getEcpm());
            } else {
                LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tagLog, StringDecoder.decode(""));
        }

        AdLoader[] configLoaders = null;
        if (BackupManager.isBackupEnabled()) {
            LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            configLoaders =
                    LoaderPools.backupPool()
                            .pickBackupLoaders(
                                    tagAct,
                                    pos,
                                    saas.getBackupExtra(),
                                    currentLoader,
                                    isRetry);
            if (configLoaders != null && configLoaders[0] != null) {
                AdLoader bestConfigLoader = configLoaders[0];
                LogUtils.log(
                        tagLog, StringDecoder.decode("") + bestConfigLoader.getSourceId());
                LogUtils.log(
                        tagLog, StringDecoder.decode("") + bestConfigLoader.getEcpm());
            } else {
                LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tagLog, StringDecoder.decode(""));
        }

        /* 缓存的竞价 */

        AdLoader[] cacheLoaders = null;
        if (config != null && config.isEnableCache()) {
            LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            cacheLoaders =
                    LoaderPools.cachePool().pickCacheLoaders(tagPos, currentLoader, isRetry);
            if (cacheLoaders != null && cacheLoaders[0] != null) {
                AdLoader bestCacheLoader = cacheLoaders[0];
                LogUtils.log(tagLog, StringDecoder.decode("") + bestCacheLoader.getSourceId());
                LogUtils.log(tagLog, StringDecoder.decode("") + bestCacheLoader.getEcpm());
            } else {
                LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tagLog, StringDecoder.decode(""));
        }

        /* bid竞价 */

        AdLoader[] bidLoaders = null;
        if (BidManager.getInstance().isEnabled(pos, config)) {
            LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            bidLoaders =
                    LoaderPools.bidPool().pickBidLoaders(tagCreationId, currentLoader, isRetry);
            if (bidLoaders != null && bidLoaders[0] != null) {
                AdLoader bestBidLoader = bidLoaders[0];
                LogUtils.log(tagLog, StringDecoder.decode("") + bestBidLoader.getSourceId());
                LogUtils.log(tagLog, StringDecoder.decode("") + bestBidLoader.getEcpm());
            } else {
                LogUtils.logLevel(tagLog, StringDecoder.decode(""), 2);
            }
        } else {
            LogUtils.log(tagLog, StringDecoder.decode(""));
        }

        // The TreeSet orders by SortedLoader's natural ordering, so entries that compare equal
        // collapse into one and first() is the top-ranked candidate.
        NavigableSet<SortedLoader> set = new TreeSet<>();
        addLoaders(set, cacheLoaders);
        addLoaders(set, ecpmLoaders);
        addLoaders(set, bidLoaders);
        addLoaders(set, configLoaders);

        /* 对比竞价胜出者 */

        SortedLoader bestSortedLoader = set.isEmpty() ? null : set.first();
        // The winner is fixed before currentLoader is added, so currentLoader can win only if a
        // pool returned it.
        AdLoader bestLoader = bestSortedLoader != null ? bestSortedLoader.loader : null;

        // currentLoader joins only now, so it can be picked as backup but not as the winner. A
        // null currentLoader arrives as a one-element array holding null, which addLoaders skips.
        addLoaders(set, currentLoader);

        AdLoader backup = null;
        // 先检查最优的值(bestSortedLoader) 是否非空，再检查 Set 是否有多个元素
        if (bestSortedLoader != null && set.size() > 1) {
            // Walks the set in its order, skipping the winner, and takes as backup the first
            // loader priced no higher than the winner that LoaderChecker does not flag as
            // conflicting. For example, with the winner at 5.0, an item at 6.0 is passed over and
            // a non-conflicting item at 4.0 becomes backup.
            Iterator<SortedLoader> iterator = set.iterator();
            while (iterator.hasNext()) {
                SortedLoader item = iterator.next();
                if (item == null) continue;
                // 相等
                if (bestSortedLoader.equals(item)) continue;

                // 比较价格
                boolean priceEquals =
                        bestSortedLoader.loader == null
                                || item.loader == null
                                || !(bestSortedLoader.loader.getEcpm()
                                        < item.loader.getEcpm());
                if (priceEquals && !LoaderChecker.isConflict(tagLog, bestSortedLoader.loader, item.loader)) {
                    backup = item.loader;
                    break;
                }
            }
        }

        // Slot 0 holds a loader to switch to, or null to keep currentLoader; slot 1 holds the
        // backup, which may be null.
        AdLoader[] loaders = new AdLoader[2];
        if (bestLoader != null) {
            /* 最终竞价，处理 */

            if (bestLoader == currentLoader) {
                // 当前广告源
                LogUtils.log(tagLog, StringDecoder.decode(""));
                long cost = System.currentTimeMillis() - t0;
                if (cost > 1753428020370L) System.out.println(cost + "");
                // When a pool returned currentLoader as the winner, there is nothing to switch to,
                // but the backup found above is still passed back.
                loaders[0] = null;
                loaders[1] = backup;
                return loaders;
            }

            double bestPrice = bestLoader.getEcpm();
            LogUtils.log(
                    tagLog,
                    StringDecoder.decode("")
                            + bestLoader.getPositionId()
                            + StringDecoder.decode("")
                            + bestLoader.getSourceId()
                            + StringDecoder.decode("")
                            + bestPrice);

            // On a retry with a locked currentLoader the price test is skipped, and the winner is
            // taken even if cheaper.
            if (isRetry && currentLoader != null && currentLoader.isLocked()) {
                /* 当前广告受保护时，不与外部价格比较 */
                LogUtils.log(tagLog, StringDecoder.decode("") + bestPrice);
            } else {
                /* 外部价格低于当前广告，或价格相同但权重不高于当前广告时，保留当前广告，外部广告作为备选 */
                if (!(bestPrice < currentLoaderPrice)) {
                    if (bestPrice == currentLoaderPrice) {
                        /* 价格相同时比较权重 */
                        int bestWeight = getLoaderWeight(bestLoader);
                        int selfWeight = getLoaderWeight(currentLoader);
                        // On an equal price where currentLoader weighs at least as much, it is
                        // kept (slot 0 stays null from array creation).
                        if (selfWeight >= bestWeight) {
                            LogUtils.log(
                                    tagLog,
                                    StringDecoder.decode("")
                                            + bestPrice
                                            + StringDecoder.decode("")
                                            + bestLoader.getSourceId()
                                            + StringDecoder.decode("")
                                            + currentLoader.getSourceId()
                                            + StringDecoder.decode(""));
                            // The rejected winner replaces the earlier backup only when it does
                            // not conflict with currentLoader; otherwise the backup from the loop
                            // is kept.
                            if (!LoaderChecker.isConflict(tagLog, currentLoader, bestLoader)) {
                                backup = bestLoader;
                            }
                            loaders[1] = backup;
                            long cost = System.currentTimeMillis() - t0;
                            if (cost > 1753428020370L) System.out.println(cost + "");
                            return loaders;
                        }
                    }
                } else {
                    LogUtils.log(
                            tagLog,
                            StringDecoder.decode("")
                                    + bestPrice
                                    + StringDecoder.decode("")
                                    + currentLoaderPrice
                                    + StringDecoder.decode(""));
                    // The winner is cheaper than currentLoader, so currentLoader stays, and the
                    // winner becomes backup under the same conflict check.
                    if (!LoaderChecker.isConflict(tagLog, currentLoader, bestLoader)) {
                        backup = bestLoader;
                    }
                    loaders[1] = backup;
                    long cost = System.currentTimeMillis() - t0;
                    if (cost > 1753428020370L) System.out.println(cost + "");
                    return loaders;
                }
            }

            // onSelected is reached only when the winner is really taken and the call is not a
            // reposition.
            if (!isReposition) bestLoader.onSelected();
            loaders[0] = bestLoader;
            loaders[1] = backup;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1753428020370L) System.out.println(cost + "");
            return loaders;
        }
        // No pool produced a candidate, so slot 0 stays null.
        loaders[0] = null;
        loaders[1] = backup;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1753428020370L) System.out.println(cost + "");
        return loaders;
    }

    private static void addLoaders(Collection<SortedLoader> set, AdLoader... loaders) {
        long t0 = System.currentTimeMillis();
        // A null array is ignored and null elements are skipped. Each loader is wrapped in a new
        // SortedLoader, so a TreeSet keeps it only when no entry already compares equal to it.
        if (loaders == null) return;

        for (AdLoader loader : loaders) {
            if (loader == null) continue;
            set.add(new SortedLoader(loader));
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1753428020370L) System.out.println(cost + "");
    }
}
