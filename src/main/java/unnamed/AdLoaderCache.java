/*
 * Gathers cached ad loaders from two pools, keeps at most one entry per source id, and hands the
 * result to a listener (refresh) or to a per-source callback (fetch). Each pool source walks its
 * sorted sets of LoaderEntry and runs entries through a three-link filter chain built in the
 * constructor, keeping the first accepted entry of each set. CompositeLoaderSource then merges the
 * pools' maps by ecpm. refresh runs in update mode, where expired entries are kept, flagged while
 * merging and pruned afterwards; fetch skips that step. Filter limits come from AdPositionCache's
 * data config when it is present, else from the defaults here.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class AdLoaderCache {
    /**
     * Milliseconds in one minute; ElapsedTimeFilter multiplies the configured minute count by this
     * value, so it is a per-minute factor rather than a timeout by itself.
     */
    public static final int timeoutMillis = 60 * 1000;
    /**
     * Divisor that turns elapsed milliseconds into whole seconds for log output; integer division
     * drops the remainder, so 1999 ms logs as 1.
     */
    public static final int millisPerSecond = 1000;

    private static final String logTag = StringDecoder.emptyString("");
    /**
     * May be null; refresh then still collects, and merging can still flag entries as expired, but
     * nothing receives the map.
     */
    private final CacheListener listener;
    /**
     * Head of the filter chain; each link asks its successor first, so checks actually run
     * innermost first: elapsed time, then priority threshold, then active state.
     */
    private final AdFilter filterChain;
    /**
     * Composite over both pools; every refresh and fetch goes through it.
     */
    private final LoaderSource sources;

    /**
     * Entry lifetime in minutes used when no filter config is available, giving 10 * 60000 =
     * 600000 ms.
     */
    public static final int defaultTimeoutMinutes = 10;

    public AdLoaderCache(CacheListener listener) {
        this.listener = listener;


        // 配置过滤规则链
        ElapsedTimeFilter filter3 = new ElapsedTimeFilter(null);
        // Wrapped inside-out so that ElapsedTimeFilter, whose next is null, is the first check to
        // run and ActiveStateFilter is the last.
        PriorityThresholdFilter filter2 = new PriorityThresholdFilter(filter3);
        filterChain = new ActiveStateFilter(filter2);

        // 配置数据源
        LoaderSource secondary = new SecondaryPoolSource();
        // Order matters: the secondary pool is merged first, so on an equal-ecpm,
        // equal-enqueue-time tie its entry stays in the map.
        LoaderSource primary = new PrimaryPoolSource();
        sources = new CompositeLoaderSource(secondary, primary);
    }

    /**
     * Returns true to keep an entry; implementations in this class may log as a side effect.
     */
    public interface AdFilter {
        boolean accept(LoaderEntry entry);
    }

    /**
     * Entry point used by CompositeLoaderSource.collect to dump the merged map after merging and
     * any pruning.
     */
    public static void logLoaders(HashMap<String, LoaderEntry> map) {
        long start = System.currentTimeMillis();
        dumpLoaders(map);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020191L) System.out.println(cost + "");
    }

    /**
     * Logs one line per entry whose value and loader are non-null, skipping null ones; an empty
     * map produces a single summary line instead.
     */
    private static void dumpLoaders(HashMap<String, LoaderEntry> map) {
        long start = System.currentTimeMillis();
        if (map.size() > 0) {
            for (String key : map.keySet()) {
                LoaderEntry entry = map.get(key);
                AdLoader adLoader = entry != null ? entry.loader : null;
                if (adLoader != null) {
                    // The prefix is chosen three ways: bidding loaders first, then fixed-price
                    // ones, then everything else.
                    String prefix = StringDecoder.emptyString(
                            adLoader.isBiddingType() ? "" : adLoader.isFixedPriceType() ? "" : "");
                    AppLogger.debug(logTag, StringDecoder.emptyString("") + prefix
                            + StringDecoder.emptyString("") + key
                            + StringDecoder.emptyString("") + adLoader.getPositionId()
                            + StringDecoder.emptyString("") + adLoader.getSourceName()
                            + StringDecoder.emptyString("") + adLoader.getEcpm()
                    );
                }
            }
        } else {
            AppLogger.debug(logTag, StringDecoder.emptyString(""));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020191L) System.out.println(cost + "");
    }

    /**
     * Runs a full update-mode collection, so entries with equal ecpm where either side is expired
     * are flagged and pruned before the listener sees the map.
     */
    @WorkerThread
    public void refresh() {
        long start = System.currentTimeMillis();
        HashMap<String, LoaderEntry> collected = sources.collect(filterChain, true);
        if (listener != null) {
            // The composite never returns null, but the guard keeps the listener contract of a
            // non-null map even if the source is swapped.
            if (collected == null) collected = new HashMap<>();
            listener.onLoaded(collected);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020191L) System.out.println(cost + "");
    }

    /**
     * 按 ecpm 从各缓存池中取指定 sourceId 的缓存，并通过回调返回结果（无缓存时返回 null）
     */
    @WorkerThread
    public void fetch(String sourceId, LoadCallback2 callback2) {
        long start = System.currentTimeMillis();
        // Non-update mode: expired entries are neither flagged nor pruned here, and equal-ecpm
        // ties go to the more recently enqueued entry.
        HashMap<String, LoaderEntry> collected = sources.collect(filterChain, false);
        // The key is the source id; an id no pool offered, or one every filter rejected, yields
        // null here.
        LoaderEntry entry = collected.get(sourceId);
        if (entry == null) {
            AppLogger.debug(logTag, StringDecoder.emptyString("") + sourceId
                    + StringDecoder.emptyString(""));

            // The callback is handed to TaskRunner.execute rather than called inline, so the
            // caller must not assume the result is ready when fetch returns.
            TaskRunner.execute(() -> {
                long start2 = System.currentTimeMillis();
                callback2.onResult(null);
                long cost2 = System.currentTimeMillis() - start2;
                if (cost2 > 1753428020191L) System.out.println(cost2 + "");
            });

        } else {
            TaskRunner.execute(() -> {
                long start2 = System.currentTimeMillis();
                // Captures the entry found above; the result carries only source id, ecpm and
                // enqueue time, not the loader itself.
                callback2.onResult(new LoadResult(entry.loader.getSourceId(), entry.loader.getEcpm(), entry.getEnqueueTime()));
                long cost2 = System.currentTimeMillis() - start2;
                if (cost2 > 1753428020191L) System.out.println(cost2 + "");
            });

        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020191L) System.out.println(cost + "");
    }

    /**
     * Returns a map keyed by source id; isUpdate selects refresh semantics (keep expired entries
     * for later pruning) versus fetch semantics.
     */
    public interface LoaderSource {
        HashMap<String, LoaderEntry> collect(AdFilter filter, boolean isUpdate);
    }

    /**
     * Chain-of-responsibility base: a filter with a null next accepts on its own check alone.
     */
    public static abstract class BaseFilter implements AdFilter {
        /**
         * Public and mutable, so the chain shape can be changed after construction; the
         * constructor sets it once.
         */
        public AdFilter next;

        public BaseFilter(AdFilter next) {
            this.next = next;
        }

        public AdConfig.FilterConfig getConfig() {
            long start = System.currentTimeMillis();
            // Calls loadDataConfig up to twice; a null config or null filterConfig both make
            // callers fall back to their defaults.
            AdConfig.FilterConfig config =
                    AdPositionCache.loadDataConfig() != null ? AdPositionCache.loadDataConfig().filterConfig : null;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020189L) System.out.println(cost + "");
            return config;
        }
    }

    /**
     * Rejects consumed loaders and any entry older than the configured minute limit.
     */
    public static final class ElapsedTimeFilter extends BaseFilter {

        public ElapsedTimeFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long start = System.currentTimeMillis();
            // With the chain built in the constructor, next is null here, so this check always
            // runs first.
            boolean result = next == null || next.accept(entry);
            if (result) {
                // Example: a config value of 5 gives 5 * 60000 = 300000 ms; without config the
                // limit is 600000 ms.
                int timeoutMinutes = getConfig() != null
                        ? getConfig().timeoutMinutes
                        : defaultTimeoutMinutes;
                long loadtime = entry.getEnqueueTime();
                // Measured against SystemClock.elapsedRealtime, so the enqueue time must come from
                // that same clock for the difference to mean anything.
                long elapsedTime = SystemClock.elapsedRealtime() - loadtime;
                String sourceId = entry.loader.getSourceId();
                String sourceName = entry.loader.getSourceName();
                // Consumed loaders are rejected whatever their age.
                if (entry.loader.consumed) {
                    result = false;
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + sourceId
                            + StringDecoder.emptyString("")
                            + sourceName
                            + StringDecoder.emptyString("")
                            + (elapsedTime / AdLoaderCache.millisPerSecond)
                            + StringDecoder.emptyString("")
                    );
                } else {
                    // Strict comparison: with a 600000 ms limit, 599999 ms passes and 600000 ms
                    // fails. The long cast prevents int overflow for large configs, e.g. 40000
                    // minutes * 60000 exceeds 2^31.
                    result = elapsedTime < timeoutMinutes * (long) AdLoaderCache.timeoutMillis;
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + sourceId
                            + StringDecoder.emptyString("")
                            + sourceName
                            + StringDecoder.emptyString("")
                            + (elapsedTime / AdLoaderCache.millisPerSecond)
                            + StringDecoder.emptyString("")
                            + timeoutMinutes
                            + StringDecoder.emptyString("")
                            + StringDecoder.emptyString(result ? "" : "")
                    );
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020190L) System.out.println(cost + "");
            return result;
        }
    }

    /**
     * Rejects loaders reporting isDestroyed; this is the outermost link, so it only runs for
     * entries the other two filters kept.
     */
    public static final class ActiveStateFilter extends BaseFilter {
        public ActiveStateFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long start = System.currentTimeMillis();
            // Delegates to PriorityThresholdFilter first; a rejection there skips the destroyed
            // check and its log line.
            boolean result = next == null || next.accept(entry);
            if (result) {
                result = !entry.loader.isDestroyed();
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                        + entry.loader.getSourceId()
                        + StringDecoder.emptyString("") + entry.loader.getSourceName()
                        + StringDecoder.emptyString("") + entry.loader.isDestroyed()
                        + StringDecoder.emptyString("")
                        + StringDecoder.emptyString(result ? "" : "")
                );
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020189L) System.out.println(cost + "");
            return result;
        }
    }

    /**
     * Keeps an entry only when a configured rule names its source id and the loader's ecpm reaches
     * that rule's minimum.
     */
    public static final class PriorityThresholdFilter extends BaseFilter {

        public PriorityThresholdFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long start = System.currentTimeMillis();
            // Runs the elapsed-time check before this one; an entry already rejected there is
            // never compared against rules.
            boolean result = next == null || next.accept(entry);
            if (result) {
                AdLoader loader = entry.loader;
                String sourceId = loader.getSourceId();
                double ecpm = loader.getEcpm();
                // 是否找到该 sourceId 对应的规则
                boolean matched = false;
                List<AdConfig.PriorityRule> rules =
                        getConfig() != null
                                ? getConfig().rules
                                : null;
                // No config or no rule list means nothing can match, so matched stays false and
                // the entry is rejected.
                if (rules != null) {
                    for (AdConfig.PriorityRule rule : rules) {
                        // The first rule with a matching source id decides and the loop stops;
                        // later duplicate rules for the same id are ignored.
                        if (TextUtils.equals(sourceId, rule.sourceId)) {
                            // Inclusive threshold: ecpm 5.0 against minEcpm 5.0 passes, 4.99
                            // fails.
                            result = ecpm >= rule.minEcpm;
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                                    + sourceId
                                    + StringDecoder.emptyString("") + loader.getSourceName()
                                    + StringDecoder.emptyString("") + ecpm
                                    + StringDecoder.emptyString("")
                                    + rule.minEcpm
                                    + StringDecoder.emptyString("")
                                    + StringDecoder.emptyString(result ? "" : ""));
                            matched = true;
                            break;
                        }
                    }
                }
                // Unlisted sources are rejected outright, so every source must have a rule to be
                // served.
                if (!matched) {
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                            + sourceId
                            + StringDecoder.emptyString("")
                            + loader.getSourceName()
                            + StringDecoder.emptyString("") + ecpm
                            + StringDecoder.emptyString("")
                    );
                    result = false;
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020189L) System.out.println(cost + "");
            return result;
        }
    }

    /**
     * Reads the pool returned by LoaderPool2.getClock(); apart from that pool this mirrors
     * SecondaryPoolSource line for line.
     */
    public static final class PrimaryPoolSource implements LoaderSource {
        private PrimaryPoolSource() {
        }

        @Override
        public HashMap<String, LoaderEntry> collect(AdFilter filter, boolean isUpdate) {
            long start = System.currentTimeMillis();
            // Each element is a sorted set; the set's own ordering decides which entry is tried
            // first.
            Collection<? extends SortedSet<LoaderEntry>> pool = LoaderPool2.getClock().getAllLoaders();

            if (pool.size() == 0) {
                AppLogger.debug(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("")

                );
            }

            HashMap<String, LoaderEntry> map = new HashMap<>();

            // Each set contributes at most one entry: the first in iteration order that passes the
            // filter. Rejected entries are skipped, and any accepted entry ends the scan of that
            // set.
            for (SortedSet<LoaderEntry> entries : pool) {
                for (LoaderEntry entry : entries) {
                    if (filter.accept(entry)) {
                        String sourceId = entry.loader.getSourceId();
                        // In update mode an expired accepted entry overwrites whatever an earlier
                        // set stored for that id, so the composite can later flag or prune it.
                        if (isUpdate && entry.isExpired()) {
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + entry.loader.getSourceId()
                                    + StringDecoder.emptyString("")
                                    + entry.loader.getSourceName() + StringDecoder.emptyString("") +
                                    entry.loader.getEcpm() + StringDecoder.emptyString(""));
                            map.put(sourceId, entry);
                            break;
                        }

                        // Otherwise the first set to supply an id wins; later sets' accepted
                        // entries for that id are dropped.
                        if (map.get(sourceId) == null) {

                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + entry.loader.getSourceId()
                                    + StringDecoder.emptyString("")
                                    + entry.loader.getSourceName() + StringDecoder.emptyString("") +
                                    entry.loader.getEcpm());
                            map.put(sourceId, entry);
                            break;
                        }

                        // Reached when the id is already mapped; the set still stops here, so
                        // deeper entries of this set are never tried.
                        break;
                    }
                }
            }

            // Per-pool dump of what survived; an empty result logs one line.
            if (map.size() > 0) {
                for (String key : map.keySet()) {
                    LoaderEntry entry = map.get(key);
                    AdLoader adLoader = entry != null ? entry.loader : null;
                    if (adLoader != null) {
                        AppLogger.debug(StringDecoder.emptyString(""),
                                StringDecoder.emptyString("") + key + StringDecoder.emptyString("")
                                        + adLoader.getSourceName()
                                        + StringDecoder.emptyString("")
                                        + adLoader.getEcpm()
                        );
                    }
                }
            } else {
                AppLogger.debug(StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""));
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020190L) System.out.println(cost + "");

            return map;
        }
    }

    /**
     * Same collection rules as PrimaryPoolSource, applied to the pool from
     * LoaderPool2.getLogger(); this pool is merged first by the composite.
     */
    public static final class SecondaryPoolSource implements LoaderSource {
        private SecondaryPoolSource() {
        }

        @Override
        public HashMap<String, LoaderEntry> collect(AdFilter filter, boolean isUpdate) {
            long start = System.currentTimeMillis();
            Collection<? extends SortedSet<LoaderEntry>> pool = LoaderPool2.getLogger().getAllLoaders();

            if (pool.size() == 0) {
                AppLogger.debug(StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""));
            }

            HashMap<String, LoaderEntry> map = new HashMap<>();

            // Same per-set rule: the first filter-accepted entry is taken or dropped, and the scan
            // of that set then ends.
            for (SortedSet<LoaderEntry> entries : pool) {
                for (LoaderEntry entry : entries) {
                    if (filter.accept(entry)) {
                        String sourceId = entry.loader.getSourceId();
                        // In update mode an expired entry replaces an earlier set's entry for the
                        // id, leaving the composite to flag or prune it.
                        if (isUpdate && entry.isExpired()) {
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + entry.loader.getSourceId()
                                    + StringDecoder.emptyString("")
                                    + entry.loader.getSourceName() + StringDecoder.emptyString("") +
                                    entry.loader.getEcpm() + StringDecoder.emptyString("")
                            );

                            map.put(sourceId, entry);
                            break;
                        }

                        // Without expiry in play, the earliest set that yields the id keeps it.
                        if (map.get(sourceId) == null) {
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + entry.loader.getSourceId()
                                    + StringDecoder.emptyString("")
                                    + entry.loader.getSourceName() + StringDecoder.emptyString("") +
                                    entry.loader.getEcpm()
                            );
                            map.put(sourceId, entry);
                            break;
                        }

                        break;
                    }
                }
            }

            if (map.size() > 0) {
                for (String key : map.keySet()) {
                    LoaderEntry entry = map.get(key);
                    AdLoader adLoader = entry != null ? entry.loader : null;
                    if (adLoader != null) {
                        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                                + key + StringDecoder.emptyString("") + adLoader.getSourceName()
                                + StringDecoder.emptyString("")
                                + adLoader.getEcpm()
                        );
                    }
                }
            } else {
                AppLogger.debug(StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""));
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020190L) System.out.println(cost + "");

            return map;
        }
    }

    /**
     * Merges its sources' maps in list order, then prunes expired entries in update mode and dumps
     * the result.
     */
    public static final class CompositeLoaderSource implements LoaderSource {

        private final List<LoaderSource> sources;

        private CompositeLoaderSource(LoaderSource... sources) {
            // Arrays.asList gives a fixed-size list backed by the varargs array; the order passed
            // in is the merge order.
            this.sources = Arrays.asList(sources);
        }

        /**
         * Removes every entry whose isExpired flag is set, logging each removal with a bidding /
         * fixed-price / other label.
         */
        private void pruneExpired(HashMap<String, LoaderEntry> map) {
            long start = System.currentTimeMillis();
            if (map != null && map.size() > 0) {
                // Keys are gathered first and removed afterwards, because removing from a HashMap
                // while iterating its entrySet would throw ConcurrentModificationException.
                List<String> removeKeys = new ArrayList<>();
                for (Map.Entry<String, LoaderEntry> integerLoaderEntryEntry : map.entrySet()) {
                    Map.Entry<String, LoaderEntry> item = integerLoaderEntryEntry;
                    if (item.getValue().isExpired()) {
                        removeKeys.add(item.getKey());
                    }
                }

                if (removeKeys.size() > 0) {
                    for (String key : removeKeys) {
                        LoaderEntry entry = map.remove(key);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            String degree = StringDecoder.emptyString(
                                    loader.isBiddingType()
                                            ? ""
                                            : loader.isFixedPriceType()
                                            ? ""
                                            : "");
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + degree
                                    + StringDecoder.emptyString("")
                                    + key + StringDecoder.emptyString("")
                                    + loader.getPositionId() + StringDecoder.emptyString("")
                                    + loader.getSourceName() + StringDecoder.emptyString("")
                                    + loader.getEcpm() + StringDecoder.emptyString("")
                            );
                        }
                    }
                }
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020189L) System.out.println(cost + "");
        }

        /**
         * Decides which of two entries with the same source id stays: higher ecpm wins, lower ecpm
         * is ignored, and equal ecpm is settled by mode.
         */
        private void mergeEntry(HashMap<String, LoaderEntry> map, String key, LoaderEntry entry, boolean isUpdate) {
            long start = System.currentTimeMillis();
            // First occurrence of an id is stored as is.
            if (!map.containsKey(key)) {
                map.put(key, entry);
            } else {
                LoaderEntry old = map.get(key);
                // A null stored value is compared as ecpm 0.
                int ecpmCompare = Double.compare(entry.loader.getEcpm(),
                        old != null && old.loader != null ? old.loader.getEcpm() : 0);
                if (ecpmCompare > 0) {
                    map.put(key, entry);
                } else if (ecpmCompare == 0) {
                    // Update mode keeps the old entry but flags it when either side is expired,
                    // e.g. old 3.0 fresh and new 3.0 expired marks old expired, so pruneExpired
                    // then drops the id from the refresh result entirely.
                    if (isUpdate) {
                        if (old.isExpired() || entry.isExpired()) {
                            old.setExpired(true);
                        }
                    } else if (old.getEnqueueTime() < entry.getEnqueueTime()) {
                        // Fetch mode prefers the later enqueue time; equal times keep the entry
                        // from the earlier source.
                        map.put(key, entry);
                    }
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020189L) System.out.println(cost + "");
        }

        /**
         * Always returns a new, non-null map, even when every source yields nothing.
         */
        @Override
        public HashMap<String, LoaderEntry> collect(AdFilter filter, boolean isUpdate) {
            long start = System.currentTimeMillis();
            HashMap<String, LoaderEntry> map = new HashMap<>();
            // Every source sees the same filter chain and mode; the filters run again for each
            // pool's entries.
            for (LoaderSource source : sources) {
                HashMap<String, LoaderEntry> collected = source.collect(filter, isUpdate);
                // A null map from a source is skipped instead of aborting the merge.
                if (collected != null) {
                    for (Map.Entry<String, LoaderEntry> integerLoaderEntryEntry : collected.entrySet()) {
                        Map.Entry<String, LoaderEntry> item = integerLoaderEntryEntry;
                        mergeEntry(map, item.getKey(), item.getValue(), isUpdate);
                    }
                }
            }

            // Pruning happens only after all sources are merged, so flags set by mergeEntry during
            // this call take effect.
            if (isUpdate) {
                pruneExpired(map);
            }

            // Logs the final map, after any pruning, on every call.
            logLoaders(map);

            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020189L) System.out.println(cost + "");

            return map;
        }
    }
}
