/*
 * Keeps, for each queue key, a sorted concurrent set of LoaderEntry wrappers around AdLoader
 * objects, and answers whether a queue can serve a request, picks one or two loaders from it, and
 * adds or removes entries. Most read paths first run filterLoaders, which drops stale, flagged or
 * closed loaders from the stored set, reports each drop, and can start a replacement load through
 * findBestLoader and dispatchBid. The write paths putLoaders and addLoader insert entries and then
 * run processQueue, which trims a queue that has grown past the configured retry limit. Both write
 * paths and removeFromQueue then hand the resulting set to AdLoadScheduler2.dispatch.
 * ServiceHolder owns four process-wide service instances, and the static getters at the end of the
 * class forward to it. Every method body sits inside a try/finally that measures wall-clock time
 * and prints it only when it exceeds a fixed constant.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class LoaderPool2 {

    /**
     * Holder for shared service instances. The JVM initializes its static fields on the first use
     * of this nested class, so nothing is built until one of the getters is first called. After
     * that, each getter returns the same object every time.
     */
    public static class ServiceHolder {
        /**
         * Shared instance that getLogger returns. newLogger, by contrast, builds a fresh tagged
         * instance on each call.
         */
        private static final FileAdCache logger = new DefaultLogger();

        /**
         * Shared instance that getRecorder returns. createRecorder builds a separate tagged one
         * instead.
         */
        private static final DiskAdCache recorder = new EventRecorderImpl();

        /**
         * Shared instance that getClock returns.
         */
        private static final AdCache clock = new AdCacheManager2();

        /**
         * Shared instance that getFactory returns. createFactory builds a separate tagged one.
         */
        private static final AdLoaderManager factory = new AdLoaderRepository();

        /**
         * Private constructor, so the holder is only used through its static members.
         */
        private ServiceHolder() {
        }

        public static DiskAdCache getRecorder() {
            // Shows the timing pattern used throughout the class. The return value is computed
            // before the finally block runs, so the elapsed-time check can print but cannot change
            // what is returned.
            long start = System.currentTimeMillis();
            try {
                return recorder;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                // Prints only when the measured duration exceeds this fixed constant. No other
                // action depends on the measurement.
                if (elapsed > 1753428020376L) {
                    System.out.println(elapsed + "");
                }
            }
        }

        public static AdLoaderManager getFactory() {
            long start = System.currentTimeMillis();
            try {
                return factory;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1753428020376L) {
                    System.out.println(elapsed + "");
                }
            }
        }

        public static AdCache getClock() {
            long start = System.currentTimeMillis();
            try {
                return clock;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1753428020376L) {
                    System.out.println(elapsed + "");
                }
            }
        }

        public static FileAdCache getLogger() {
            long start = System.currentTimeMillis();
            try {
                return logger;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1753428020376L) {
                    System.out.println(elapsed + "");
                }
            }
        }
    }

    /**
     * Tag passed to the AppLogger calls made on this pool's behalf. The String-key constructor
     * appends its key to this base value.
     */
    public String logTag = StringDecoder.emptyString("");
    /**
     * When true, processQueue returns at once. Inserts then never trim a queue, however large it
     * grows.
     */
    public boolean skipProcessing = false;
    /**
     * Maps each queue key to its loader set. ConcurrentHashMap and ConcurrentSkipListSet have
     * weakly consistent iterators, so methods here can remove entries while iterating (as
     * filterLoaders and processQueue do) without ConcurrentModificationException. The map accepts
     * neither null keys nor null values.
     */
    public final Map<String, ConcurrentSkipListSet<LoaderEntry>> queueMap = new ConcurrentHashMap<String, ConcurrentSkipListSet<LoaderEntry>>();

    /**
     * Leaves logTag at its base value, with no key suffix.
     */
    public LoaderPool2() {
    }

    /**
     * Returns the stored set itself, not a copy, because usableOnly is false. Callers therefore
     * see later changes, and any change they make alters the queue. Returns null for a null or
     * unknown key.
     */
    public Set<LoaderEntry> getLoaders(String pid) {
        long start = System.currentTimeMillis();
        try {
            return getLoaderSet(pid, false);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Builds a text snapshot of one queue: the key, followed by each loader id in set order. An
     * unknown key yields just the initial builder text. setOpacityAndRank attaches this snapshot
     * to a loader's stats when reporting its removal.
     */
    public String describeQueue(String pid) {
        long start = System.currentTimeMillis();
        try {
            StringBuilder sb = new StringBuilder(StringDecoder.emptyString(""));
            ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
            if (set != null) {
                sb.append(StringDecoder.emptyString(""));
                sb.append(pid);
                sb.append(StringDecoder.emptyString(""));
                for (LoaderEntry entry : set) {
                    String loaderId = entry.loader.getLoaderId();
                    sb.append(loaderId);
                    sb.append(StringDecoder.emptyString(""));
                }
            }
            return sb.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Returns the map's live values view, so queues added or removed later show up in it.
     */
    public Collection<? extends SortedSet<LoaderEntry>> getAllQueues() {
        long start = System.currentTimeMillis();
        try {
            return this.queueMap.values();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Removes one loader from a queue and then re-dispatches that queue. Removal is tried first
     * through the set's own matching against a fresh wrapper. If that fails, removeLoader matches
     * by object identity instead and installs a rebuilt set under the key.
     */
    public void removeFromQueue(String pid, AdLoader loader) {
        long start = System.currentTimeMillis();
        try {
            AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid, 2);
            // Returns early on a null key, because ConcurrentHashMap.containsKey throws
            // NullPointerException for null.
            if (pid == null) {
                return;
            }
            if (this.queueMap.containsKey(pid)) {
                ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + set.toString(), 2);
                }
                // An empty queue is left alone: nothing is removed and nothing is dispatched.
                if (!set.isEmpty()) {
                    LoaderEntry entry = LoaderEntry.wrap(loader);
                    // Whether this succeeds depends on how LoaderEntry compares a newly wrapped
                    // loader with the stored entry.
                    boolean removedSuccessful = set.remove(entry);

                    AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + removedSuccessful, 2);
                    if (removedSuccessful) {

                        AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + (loader.getController() == null ? "" : loader.getController().getAdPositionId()) + StringDecoder.emptyString(""));
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + set.toString(), 2);
                        }
                    } else {
                        // Fallback path: matches on the loader reference itself and replaces the
                        // map's set for this key with a new set.
                        removeLoader(pid, set, entry);
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + this.queueMap.get(pid).toString(), 2);
                        }
                    }
                    // Dispatches with false, whereas putLoaders dispatches with true after an
                    // insert.
                    AdLoadScheduler2.dispatch(set, false);
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Delegates to putLoaders with no blocked set. The given entries are moved into the queue and
     * the caller's set is cleared.
     */
    public void addLoaders(String pid, Set<LoaderEntry> loaders) {
        long start = System.currentTimeMillis();
        try {
            putLoaders(pid, loaders, null);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Scans a queue in sorted order and returns the first loader whose tag equals loaderName and
     * whose state passes isUsable. Stale entries, null loaders and closed loaders are skipped. No
     * filtering is done, so this scan removes and reports nothing. Returns null when there is no
     * match or when loaderName is null.
     */
    public AdLoader findLoader(String pid, String loaderName, int state) {
        long start = System.currentTimeMillis();
        try {
            if (loaderName == null) {
                return null;
            }
            if (!this.queueMap.containsKey(pid)) {
                return null;
            }
            ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
            // Extra guard between containsKey and get: the key could be removed concurrently in
            // between, since the map never holds null values.
            if (set == null) {
                return null;
            }
            for (LoaderEntry entry : set) {
                if (entry.isStale()) {
                    continue;
                }
                AdLoader loader = entry.loader;
                if (loader == null) {
                    continue;
                }
                if (loader.isClosed()) {
                    continue;
                }
                // A tag match that fails isUsable does not end the search; later entries with the
                // same tag are still checked.
                if (loaderName.equals(loader.getTag())) {
                    if (isUsable(loader, state)) {
                        return loader;
                    }
                    continue;
                }
            }
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Splits loaders into two groups by state. State 1 selects loaders that are pending or held;
     * any other value selects loaders that are neither. For example, a pending loader passes for
     * state 1 and fails for state 0.
     */
    private boolean isUsable(AdLoader loader, int state) {
        long start = System.currentTimeMillis();
        try {
            if (state == 1) {
                return loader.isPending() || loader.isHeld();
            }
            return !loader.isPending() && !loader.isHeld();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Uses the inverse of the global disable switch as strategyFlag. When loading is not disabled,
     * any non-empty filtered queue outside whitelist mode counts as able to load.
     */
    public boolean canLoad(String pid) {
        long start = System.currentTimeMillis();
        try {
            return canServe(pid, null, null, !isLoadDisabled());
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Same check as canLoad, except that the caller supplies strategyFlag directly instead of it
     * coming from the configuration.
     */
    public boolean canLoadWith(String pid, boolean strategyFlag) {
        long start = System.currentTimeMillis();
        try {
            return canServe(pid, null, null, strategyFlag);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Counts entries in a queue after pruning it through filterLoaders, which can remove entries,
     * send reports and dispatch. With onlyStandBy true, every entry with a non-null loader counts.
     * With false, spent-and-unlocked loaders are left out. Example: three entries, one with an
     * available count of 0 and not locked, gives 3 with true and 2 with false.
     */
    public int countLoaders(String pid, boolean onlyStandBy) {
        long start = System.currentTimeMillis();
        try {
            if (pid == null) {
                return 0;
            }
            if (this.queueMap.containsKey(pid)) {
                ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                if (set != null && !set.isEmpty()) {
                    // Pruning happens in place on the stored set, so counting has the same side
                    // effects as a selection call.
                    set = filterLoaders(set);
                }
                List<LoaderEntry> list = new ArrayList<LoaderEntry>();
                if (set != null) {
                    for (LoaderEntry entry : set) {
                        AdLoader loader = entry.loader;
                        if (loader != null)
                            if (onlyStandBy) {
                                list.add(entry);
                            } else if (!isSpentAndUnlocked(loader)) {
                                list.add(entry);
                            }
                    }
                }
                return list.size();
            }
            return 0;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Hook that filterLoaders calls when pruning leaves a queue empty, passing the rank of the
     * last loader it examined. The body is empty, but the method is public and not final, so a
     * subclass can supply behaviour.
     */
    public void onTrimLevel(int level) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * A loader counts as spent only when its available count is exactly 0 and it is not locked. A
     * null loader counts as not spent.
     */
    public boolean isSpentAndUnlocked(AdLoader loader) {
        long start = System.currentTimeMillis();
        try {
            return (loader != null && loader.getAvailableCount() == 0 && !loader.isLocked());
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Empties a queue in place but keeps its key mapped to the now-empty set. containsKey
     * therefore stays true, and canServe and chooseLoader return false or null for this key.
     */
    public void clearQueue(String pid) {
        long start = System.currentTimeMillis();
        try {
            if (pid == null) {
                return;
            }
            // Logs before the key lookup, so unknown keys are logged too.
            AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString(""));
            if (this.queueMap.containsKey(pid)) {
                ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                if (set != null) {
                    set.clear();
                    if (AppSdk.isFeatureEnabled()) {
                        AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + set.toString());
                    }
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Reads the configuration singleton on every call, so a change to the switch takes effect on
     * the next check.
     */
    public boolean isLoadDisabled() {
        long start = System.currentTimeMillis();
        try {
            return AdConfigManager.getInstance().isDisabled();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Decides whether a queue can serve a request after pruning it. In whitelist mode, the queue
     * must hold a loader whose name equals tag or whose alt key equals altKey; unless strategyFlag
     * is set, that loader must also not be spent and unlocked. Outside whitelist mode,
     * strategyFlag alone makes any non-empty queue qualify; otherwise some loader must have an
     * available count above 0. Example: outside whitelist mode, with strategyFlag false and counts
     * [0, 2], the result is true at the second entry.
     */
    public boolean canServe(String pid, String tag, String altKey, boolean strategyFlag) {
        long start = System.currentTimeMillis();
        try {
            if (pid == null) {
                return false;
            }
            if (this.queueMap.containsKey(pid)) {
                ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                if (set != null && !set.isEmpty()) {
                    set = filterLoaders(set);
                }
                // Covers both a queue that was empty to begin with and one that pruning has
                // emptied.
                if (set == null || set.isEmpty()) {
                    return false;
                }
                // Whitelist mode needs both the key prefix test and the configuration whitelist
                // entry for tag. Otherwise the plain availability rules below apply.
                boolean inWhiteList = pid.startsWith(StringDecoder.emptyString(""))
                        && AdConfigManager.getInstance().isInWhiteList(tag);
                if (inWhiteList) {
                    for (LoaderEntry entry : set) {
                        AdLoader loader = entry.loader;
                        if (strategyFlag || !isSpentAndUnlocked(loader)) {
                            // && binds tighter than ||, so either a name match or an alt-key match
                            // is enough. An empty name or alt key never matches.
                            if (!TextUtils.isEmpty(loader.getLoaderName()) && loader.getLoaderName().equals(tag) || !TextUtils.isEmpty(loader.getAltKey()) && loader.getAltKey().equals(altKey)) {
                                return true;
                            }
                        }
                    }
                } else {
                    // With strategyFlag set outside whitelist mode, the individual loaders are not
                    // checked at all.
                    if (strategyFlag) {
                        return true;
                    }
                    for (LoaderEntry entry : set) {
                        if (entry.loader.getAvailableCount() > 0) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Returns a single loader for a request, or null. Entries of the filtered queue are visited in
     * sorted order, and in whitelist mode only entries matching tag or altKey are considered. The
     * first entry that passes the spend gate is handed to selectLoader, which may swap in an entry
     * of equal priority that is ranked higher by tag, altKey and enqueue time. If the resulting
     * candidate is capped in cache-only mode, it is reported and the loop moves to the next entry.
     * Otherwise the candidate is prepared and returned.
     */
    public AdLoader chooseLoader(AdLoaderBuilder builder) {
        long start = System.currentTimeMillis();
        try {
            String pid = builder.getQueueKey();
            boolean skipStrategy = builder.isPreload();
            String tag = builder.getLoaderType();
            String altKey = builder.getSourceKey();
            AdLoader fallback = builder.getFallbackLoader();
            boolean filterMode = builder.isCacheOnly();
            boolean forceLoad = builder.isForce();
            if (!this.queueMap.containsKey(pid)) {
                return null;
            }
            ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
            if (set == null || set.isEmpty()) {
                return null;
            }
            // Pruning mutates the stored set. The returned set is the same object, and it is
            // iterated below.
            ConcurrentSkipListSet<LoaderEntry> filteredSet = filterLoaders(set);
            if (filteredSet.isEmpty()) {
                return null;
            }
            boolean priorityMode = pid.startsWith(StringDecoder.emptyString(""))
                    && AdConfigManager.getInstance().isInWhiteList(tag);
            // Becomes true when a capped candidate turned out to be the builder's fallback. The
            // fallback's report is then held back until a different loader is returned.
            boolean flag = false;
            for (LoaderEntry entry : filteredSet) {
                AdLoader loader = entry.loader;
                int rank = loader.getRank();
                if (priorityMode) {
                    boolean matched = (!TextUtils.isEmpty(loader.getLoaderName()) && loader.getLoaderName().equals(tag)) || (!TextUtils.isEmpty(loader.getAltKey()) && loader.getAltKey().equals(altKey));
                    if (!matched) {
                        continue;
                    }
                }
                AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + altKey, 2);
                // Blocks a loader only when all three hold: the request is not forced, loading is
                // disabled, and the loader is spent and unlocked. Any one of force, enabled
                // loading or remaining stock lets it through.
                if (forceLoad || !isLoadDisabled() || !isSpentAndUnlocked(loader)) {
                    // Because selectLoader can choose a peer entry, the candidate may differ from
                    // the loader of the current entry.
                    AdLoader candidate = selectLoader(builder, entry, filteredSet).loader;
                    // Empty branch on purpose: a capped candidate skips the return path and falls
                    // through to the reporting code after this if/else.
                    if (filterMode && LoaderValidator.isShowCountCapped(candidate)) {
                    } else {
                        // Sends the deferred report for the fallback. Example: entry one gives the
                        // capped fallback, so flag becomes true and no report is sent; entry two
                        // gives a different, uncapped loader, so the fallback's stats get code 1
                        // before that loader is returned.
                        if (flag && candidate != fallback) {
                            ReportManager.reportSimpleCode(fallback.getStats(), 1);
                        }
                        if (AppSdk.isFeatureEnabled()) {
                            if (skipStrategy) {
                                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + candidate.getLoaderId() + StringDecoder.emptyString("") + ((candidate.getController() == null) ? "" : candidate.getController().getAdPositionId()) + StringDecoder.emptyString(""));
                            } else {
                                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + candidate.getLoaderId() + StringDecoder.emptyString("") + ((candidate.getController() == null) ? "" : candidate.getController().getAdPositionId()) + StringDecoder.emptyString(""));
                            }
                        }
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + filteredSet.toString());
                        }
                        // Preload requests keep the hold; every other request releases it on the
                        // loader being handed out.
                        if (!skipStrategy) {
                            candidate.releaseHold();
                        }
                        // Resets opacity to -1 on the loader being handed out. chooseLoaders does
                        // the same for each loader it picks.
                        candidate.getStats().setOpacity(-1.0D);
                        return candidate;
                    }
                    AppLogger.debug(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + candidate.getLoaderId() + StringDecoder.emptyString("") + rank + StringDecoder.emptyString("") + candidate.getTag() + StringDecoder.emptyString(""));
                    // A capped candidate that is not the fallback is reported right away. A capped
                    // fallback only sets the flag.
                    if (fallback == null || candidate != fallback) {
                        ReportManager.reportSimpleCode(candidate.getStats(), 1);
                    } else {
                        flag = true;
                        continue;
                    }
                    continue;
                }
                // Reached when the spend gate blocks an entry. The entry is logged with its
                // priority and the loop moves on.
                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString("") + ((loader.getController() == null) ? "" : loader.getController().getAdPositionId()) + StringDecoder.emptyString(""));
            }
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Returns a two-slot array that is never null; slots that stay empty hold null. The first two
     * eligible loaders in queue order fill the slots, skipping capped ones in cache-only mode and
     * those AdLoadScheduler2 flags as duplicates of slot 0. When a tag or altKey is given, the
     * preference from selectLoader can then reorder or replace the picks. Holds are released
     * afterwards unless the request is a preload.
     */
    public AdLoader[] chooseLoaders(AdLoaderBuilder builder) {
        long start = System.currentTimeMillis();
        try {
            String pid = builder.getQueueKey();
            boolean skipStrategy = builder.isPreload();
            String tag = builder.getLoaderType();
            String altKey = builder.getSourceKey();
            AdLoader fallback = builder.getFallbackLoader();
            boolean filterMode = builder.isCacheOnly();
            // The array length also bounds the collection loop, so at most two loaders are ever
            // picked.
            AdLoader[] loaders = new AdLoader[2];

            if (!this.queueMap.containsKey(pid)) {
                return loaders;
            }
            ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
            int candidateCount = 0;
            LoaderEntry baseEntry = null;
            if (set != null && !set.isEmpty()) {
                // Prunes the stored set in place. The pruned set is also what selectLoader
                // searches later.
                set = filterLoaders(set);
                if (set.isEmpty()) {
                    return loaders;
                }
                Iterator<LoaderEntry> iterator = set.iterator();
                AppLogger.info(this.logTag, StringDecoder.emptyString(""));
                boolean priorityMode = pid.startsWith(StringDecoder.emptyString(""))
                        && AdConfigManager.getInstance().isInWhiteList(tag);
                int index = 0;
                while (iterator.hasNext() && index < loaders.length) {
                    AppLogger.info(this.logTag, StringDecoder.emptyString("") + index);
                    LoaderEntry entry = iterator.next();
                    AdLoader loader = entry.loader;
                    boolean eligible = true;
                    if (priorityMode) {
                        eligible = (!TextUtils.isEmpty(loader.getLoaderName()) && loader.getLoaderName().equals(tag)) || (!TextUtils.isEmpty(loader.getAltKey()) && loader.getAltKey().equals(altKey));
                    }
                    if (eligible) {
                        if (filterMode && LoaderValidator.isShowCountCapped(loader)) {
                            AppLogger.debug(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getRank() + StringDecoder.emptyString("") + loader.getTag() + StringDecoder.emptyString(""));
                            // A capped fallback is skipped without a report. Any other capped
                            // loader is reported with code 1.
                            if (fallback != null && loader == fallback) {
                                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString(""));
                                continue;
                            }
                            ReportManager.reportSimpleCode(loader.getStats(), 1);
                            continue;
                        }
                        String position;
                        if (AppSdk.isFeatureEnabled()) {
                            if (skipStrategy) {
                                position = "";
                                if (loader.getController() != null) {
                                    position = loader.getController().getAdPositionId();
                                }
                                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + position + StringDecoder.emptyString(""));
                            } else {
                                position = "";
                                if (loader.getController() != null) {
                                    position = loader.getController().getAdPositionId();
                                }
                                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + position + StringDecoder.emptyString(""));
                            }
                        }
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + set.toString());
                        }
                        // The first loader is compared against a null slot 0. The second is
                        // compared against the loader already in slot 0.
                        if (AdLoadScheduler2.isDuplicate(this.logTag, loaders[0], loader)) {
                            continue;
                        }
                        loader.getStats().setOpacity(-1.0D);
                        // index moves only when a loader is stored. candidateCount mirrors it, and
                        // baseEntry ends up as the last entry stored.
                        loaders[index++] = loader;
                        baseEntry = entry;
                        candidateCount = index;
                    }
                }
            }
            // Reorders by preference, taking the priority of baseEntry as the reference. When both
            // slots are full: if the chosen loader is already the second and both priorities are
            // equal, the two swap; if the chosen loader is neither, it takes slot 0 and shifts the
            // first to slot 1 when the priorities are equal, and otherwise replaces slot 1.
            // Example: priorities 5 and 5 with the second chosen gives [second, first]. With only
            // one pick, the chosen loader overwrites slot 0.
            if ((candidateCount > 0) && (!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(altKey))) {
                AdLoader chosen = selectLoader(builder, baseEntry, set).loader;
                if (candidateCount == loaders.length) {
                    AdLoader first = loaders[0];
                    AdLoader second = loaders[1];
                    if (chosen == first || chosen == second) {
                        if (first.getPriority() == second.getPriority() && second == chosen) {
                            AdLoader temp = loaders[0];
                            loaders[0] = loaders[1];
                            loaders[1] = temp;
                        }
                    } else if (first.getPriority() == second.getPriority()) {
                        loaders[0] = chosen;
                        loaders[1] = first;
                    } else {
                        loaders[1] = chosen;
                    }
                } else {
                    loaders[0] = chosen;
                }
            }
            // Preload requests keep their holds. Otherwise every non-null slot releases its hold,
            // including a loader that the reordering swapped in.
            if (!skipStrategy) {
                for (int i = 0; i < loaders.length; i++) {
                    AdLoader loader = loaders[i];
                    if (loader != null) {
                        loader.releaseHold();
                    }
                }
            }
            return loaders;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Moves a batch of entries into a queue. Entries whose loaders are closed are first added to
     * blockedSet, and every entry in blockedSet is then skipped with a warning. The key's set is
     * created on first use. processQueue then trims the set, using the first input entry's loader
     * as reference. The caller's input set is cleared and the stored set is dispatched.
     */
    public void putLoaders(String pid, Set<LoaderEntry> loaders, Set<LoaderEntry> blockedSet) {
        long start = System.currentTimeMillis();
        try {
            AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString(""));
            // A null or empty batch changes nothing, and no empty set is created for the key.
            if (loaders == null || loaders.isEmpty()) {
                AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString(""), 2);
                return;
            }
            // Closed loaders are collected into blockedSet before anything is stored, so
            // blockedSet grows with these entries as well as holding whatever the caller passed
            // in.
            for (LoaderEntry entry : loaders) {
                if (entry != null) {
                    AdLoader loader = entry.loader;
                    if (loader.isClosed()) {
                        blockedSet.add(entry);
                    }
                }
            }
            AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loaders.toString());
            // Creates and registers the set the first time this key receives entries.
            ConcurrentSkipListSet<LoaderEntry> storedSet = this.queueMap.get(pid);
            if (storedSet == null) {
                storedSet = new ConcurrentSkipListSet<LoaderEntry>();
                this.queueMap.put(pid, storedSet);
            }
            // Fast path when nothing is blocked: the whole batch goes in with one addAll.
            if (blockedSet == null || blockedSet.size() == 0) {
                storedSet.addAll(loaders);
            } else {
                for (LoaderEntry entry : loaders) {
                    if (!blockedSet.contains(entry)) {
                        storedSet.add(entry);
                    } else {
                        AppLogger.warn(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + entry.loader.getLoaderId() + StringDecoder.emptyString(""));
                    }
                }
            }
            // Takes the reference entry before the input set is cleared below. The earlier empty
            // check guarantees that next() has an element.
            LoaderEntry sample = loaders.iterator().next();
            processQueue(storedSet, sample.loader);
            if (AppLogger.isLoggingEnabled()) {
                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + storedSet.toString());
            }
            // The caller loses the entries, so the input set has to be mutable; an unmodifiable
            // set throws UnsupportedOperationException here.
            loaders.clear();
            if (AppLogger.isLoggingEnabled()) {
                AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loaders.toString());
            }
            // Dispatches with true, whereas removal and pruning dispatch with false.
            AdLoadScheduler2.dispatch(storedSet, true);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Same availability check as canLoad, but with tag and altKey supplied so that whitelist mode
     * can match a specific loader.
     */
    public boolean canServeWith(String pid, String tag, String altKey) {
        long start = System.currentTimeMillis();
        try {
            return canServe(pid, tag, altKey, !isLoadDisabled());
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Dumps every queue whose key passes the prefix test. dumpOtherQueues dumps the rest, so
     * together they cover every key that has a non-null set.
     */
    public String dumpQueues() {
        long start = System.currentTimeMillis();
        try {
            StringBuffer sb = new StringBuffer(StringDecoder.emptyString(""));
            // Iterating the concurrent map's key set never throws ConcurrentModificationException.
            // Keys added or removed meanwhile may or may not appear.
            Iterator<String> iterator = this.queueMap.keySet().iterator();
            while (iterator.hasNext()) {
                String pid = iterator.next();
                if (pid.startsWith(StringDecoder.emptyString(""))) {
                    ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                    if (set != null) {
                        sb.append(pid);
                        sb.append(StringDecoder.emptyString(""));
                        sb.append(set.toString());
                        sb.append("\n");
                        sb.append("\n");
                    }
                }
            }
            return sb.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Queues a loader under a key, but only if it is cached and not closed; the other cases are
     * just logged. The entry stored is loader.getAlternative(), not the loader itself. The
     * controller state decides what happens before the insert and whether processQueue runs.
     * Afterwards every entry in the set is given a consecutive rank.
     */
    public void addLoader(String pid, AdLoader loader) {
        long start = System.currentTimeMillis();
        try {
            if (loader == null) {
                return;
            }
            if (loader.isCached()) {
                if (loader.isClosed()) {
                    if (AppSdk.isFeatureEnabled()) {
                        AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + ((loader.getController() == null) ? "" : loader.getController().getAdPositionId()) + StringDecoder.emptyString(""));
                    }
                    return;
                }
                // Stays true, so processQueue runs, unless the controller is restricted or has
                // flag 1024 set. Those two states skip trimming after their own recovery call.
                boolean flag = true;
                AdLoadController controller = loader.getController();
                if (controller != null) {
                    // States are checked in order and only the first match acts. An active or
                    // reward-ready controller requests a retry and still allows trimming.
                    if (controller.isActive() || controller.isRewardReady()) {
                        loader.requestRetry();
                    } else if (controller.isRestricted()) {
                        flag = false;
                        loader.clearRestriction();
                    } else if (controller.isFlag1024Set()) {
                        flag = false;
                        loader.resumeLoader();
                    }
                }
                AdLoader alternative = loader.getAlternative();
                ConcurrentSkipListSet<LoaderEntry> set;
                // Finds or creates the set for this key. A null from get can only mean the key was
                // removed after containsKey, because the map never stores null values.
                if (this.queueMap.containsKey(pid)) {
                    set = this.queueMap.get(pid);
                    if (set == null) {
                        set = new ConcurrentSkipListSet<LoaderEntry>();
                    }
                } else {
                    set = new ConcurrentSkipListSet<LoaderEntry>();
                    this.queueMap.put(pid, set);
                }
                set.add(LoaderEntry.wrap(alternative));
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + alternative.getLoaderId() + StringDecoder.emptyString("") + alternative.getPriority() + StringDecoder.emptyString("") + ((alternative.getController() == null) ? "" : alternative.getController().getAdPositionId()) + StringDecoder.emptyString(""), 2);
                }
                // The original loader, not the alternative that was stored, is passed as
                // processQueue's reference.
                if (flag) {
                    processQueue(set, loader);
                }
                // Numbering starts at 1 only when the controller has flag 1 set and the loader has
                // a next loader; otherwise it starts at 0.
                int startRank = ((controller != null) && controller.isFlag1Set() && loader.getNext() != null) ? 1 : 0;
                assignPriorities(set, startRank);
                // Registers the set under the key again, so a set created in the
                // concurrent-removal branch above ends up in the map.
                this.queueMap.put(pid, set);
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.infoAtLevel(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + set.toString(), 2);
                }
            } else {
                // Loaders that are not cached are only logged and never queued.
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + ((loader.getController() == null) ? "" : loader.getController().getAdPositionId()) + StringDecoder.emptyString(""));
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    public String dumpOtherQueues() {
        long start = System.currentTimeMillis();
        try {
            StringBuffer sb = new StringBuffer(StringDecoder.emptyString(""));
            Iterator<String> iterator = this.queueMap.keySet().iterator();
            while (iterator.hasNext()) {
                String pid = iterator.next();
                if (pid.startsWith(StringDecoder.emptyString(""))) {
                    continue;
                }
                ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                if (set != null) {
                    sb.append(pid);
                    sb.append(StringDecoder.emptyString(""));
                    sb.append(set.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
            return sb.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Returns the stored set for a key, or null for a null or unknown key. With usableOnly true,
     * the set is first pruned in place by filterLoaders. Either way it is the live set, not a
     * copy.
     */
    public Set<LoaderEntry> getLoaderSet(String pid, boolean usableOnly) {
        long start = System.currentTimeMillis();
        try {
            if (pid == null) {
                return null;
            }
            if (!this.queueMap.containsKey(pid)) {
                return null;
            }
            ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
            if (usableOnly && set != null && set.size() > 0) {
                set = filterLoaders(set);
            }
            return set;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Prunes a queue in place and returns it. Each entry is tested against the first matching
     * rule, in this order: stale, flag 4, flag 8, flag 2, flag 16, closed. Any match removes the
     * entry and reports it through setOpacityAndRank. If a removed loader had nothing available, a
     * replacement load may be started. Entries the set failed to remove are removed again by
     * provider key and loader id. When anything was pruned, the hook runs if the queue is now
     * empty, and the queue is dispatched.
     */
    public ConcurrentSkipListSet<LoaderEntry> filterLoaders(ConcurrentSkipListSet<LoaderEntry> set) {
        long start = System.currentTimeMillis();
        try {
            if (set == null) {
                return null;
            }
            // Ends up holding the rank of the last loader examined, which is what onTrimLevel
            // receives.
            int rank = -1;
            boolean anyFiltered = false;
            List<AdLoader> removal = new ArrayList<AdLoader>();
            for (LoaderEntry entry : set) {
                AdLoader loader = entry.loader;
                boolean filtered = false;
                // Captured before any branch runs, so the replacement decision uses the available
                // count at the moment the entry is examined.
                boolean isEmpty = (loader.getAvailableCount() == 0);
                rank = loader.getRank();
                boolean updated = false;
                if (entry.isStale()) {
                    // Stale entries are reported with opacity 1 and rank 0. The flag branches
                    // report opacity 3 with the flag value as rank; closed loaders report opacity
                    // 2.
                    setOpacityAndRank(loader, 1, 0);
                    updated = set.remove(entry);
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString("") + updated);
                    filtered = true;
                } else if (loader.isFlagSet(4)) {
                    setOpacityAndRank(loader, 3, 4);
                    updated = set.remove(entry);
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString(""));
                    filtered = true;
                } else if (loader.isFlagSet(8)) {
                    setOpacityAndRank(loader, 3, 8);
                    updated = set.remove(entry);
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString(""));
                    filtered = true;
                } else if (loader.isFlagSet(2)) {
                    setOpacityAndRank(loader, 3, 2);
                    updated = set.remove(entry);
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString(""));
                    filtered = true;
                } else if (loader.isFlagSet(16)) {
                    setOpacityAndRank(loader, 3, 16);
                    set.remove(entry);
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString(""));
                    filtered = true;
                } else if (loader.isClosed()) {
                    setOpacityAndRank(loader, 2, 0);
                    updated = set.remove(entry);
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString(""));
                    // A closed loader never starts a replacement load, even when its available
                    // count was 0.
                    isEmpty = false;
                    filtered = true;
                }
                // A removed loader with an empty stock starts a replacement. findBestLoader picks
                // the best-scoring head among related queues, and dispatchBid decides whether to
                // load it.
                if (filtered && isEmpty) {
                    AdLoader replacement = findBestLoader(loader);
                    dispatchBid(entry.loader, replacement);
                }
                // When set.remove returned false, the loader goes onto a list that removeMatching
                // processes by id after the loop.
                if (filtered && !updated) {
                    removal.add(loader);
                }
                anyFiltered |= filtered;
            }
            // removeMatching refills this same set object, so result is the set that was passed
            // in.
            ConcurrentSkipListSet<LoaderEntry> result = set;
            if (removal.size() != 0) {
                result = removeMatching(set, removal);
                removal.clear();
            }
            // Nothing is dispatched when no entry was pruned. The empty-queue hook only runs on a
            // pass that actually removed something.
            if (anyFiltered) {
                if (result == null || result.size() == 0) {
                    onTrimLevel(rank);
                }
                AdLoadScheduler2.dispatch(result, false);
            }
            return result;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Starts a replacement load for a removed loader, but only while the global disable switch is
     * on. When loading is not disabled, it logs and returns. When disabled and the removed loader
     * has an available count of 0, AdLoaderUtils.loadWithFallback runs with the replacement,
     * provided the loader has a controller; without one, only a warning is logged.
     */
    private void dispatchBid(AdLoader stale, AdLoader replacement) {
        long start = System.currentTimeMillis();
        try {
            if (!AdConfigManager.getInstance().isDisabled()) {
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + stale.getAdSource().getSourceKey() + StringDecoder.emptyString("") + stale.getLoaderName() + " " + stale.getLoaderId() + " " + stale.getPriority() + StringDecoder.emptyString(""));
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + stale.getLoaderName() + " " + stale.getLoaderId() + StringDecoder.emptyString(""));
                return;
            }
            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            if (stale != null && stale.getAvailableCount() == 0) {
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + stale.getAdSource().getSourceKey() + StringDecoder.emptyString("") + stale.getLoaderName() + " " + stale.getLoaderId() + " " + stale.getPriority() + StringDecoder.emptyString(""));
                if (stale.getController() != null) {
                    AdLoaderUtils.loadWithFallback(stale, replacement);
                } else {
                    AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                }
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + stale.getAdSource().getSourceKey() + StringDecoder.emptyString("") + stale.getLoaderName() + " " + stale.getLoaderId() + " " + stale.getPriority() + StringDecoder.emptyString(""));
            } else {
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + stale.getAdSource().getSourceKey() + StringDecoder.emptyString("") + stale.getLoaderName() + " " + stale.getLoaderId() + " " + stale.getPriority() + StringDecoder.emptyString(""));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Looks for a replacement among the queues whose key equals the removed loader's controller
     * state label, status text or position id. Only the head of each matching non-empty queue is
     * compared by score, and ties keep the queue found earlier. If the best head scores lower than
     * the removed loader, the removed loader itself is returned. Examples: best 3 against removed
     * 5 returns the removed loader; 5 against 5 returns the best head. Returns null when no queue
     * matches.
     */
    private AdLoader findBestLoader(AdLoader staleLoader) {
        long start = System.currentTimeMillis();
        try {
            String stateDisplay = (staleLoader.getController() != null) ? (StringDecoder.emptyString("") + staleLoader.getController().getStateLabel()) : "";
            String statusDisplay = (staleLoader.getController() != null) ? (StringDecoder.emptyString("") + staleLoader.getController().getStatusText()) : "";
            String positionId = (staleLoader.getController() != null) ? staleLoader.getController().getAdPositionId() : "";
            LoaderEntry bestEntry = null;
            Iterator<String> iterator = null;
            try {
                iterator = this.queueMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String pid = iterator.next();
                    if (!pid.equals(stateDisplay) && !pid.equals(statusDisplay) && !pid.equals(positionId)) {
                        continue;
                    }
                    ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                    if (set == null || set.size() == 0) {
                        continue;
                    }
                    if (bestEntry == null) {
                        // first() gives the lowest entry in the set's sort order, which is also
                        // the entry chooseLoader would look at first.
                        bestEntry = set.first();
                        continue;
                    }
                    if (bestEntry.loader.getScore() < set.first().loader.getScore()) {
                        bestEntry = set.first();
                    }
                }
            } catch (NoSuchElementException noSuchElementException) {
            }
            AdLoader bestLoader = (bestEntry == null || !(bestEntry.loader.getScore() < staleLoader.getScore())) ? ((bestEntry != null) ? bestEntry.loader : null) : staleLoader;
            return bestLoader;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Rebuilds a queue without any entry whose loader matches one in the removal list by both
     * provider key and loader id. It clears the same set object and adds the kept entries back, so
     * every holder of this set sees the result. A null or empty removal list returns the queue
     * unchanged.
     */
    private ConcurrentSkipListSet<LoaderEntry> removeMatching(ConcurrentSkipListSet<LoaderEntry> queue, List<AdLoader> removal) {
        long start = System.currentTimeMillis();
        try {
            if (removal != null && removal.size() != 0) {
                if (queue == null) {
                    return null;
                }
                if (queue.size() == 0) {
                    return queue;
                }
                List<LoaderEntry> kept = new ArrayList<LoaderEntry>();
                for (LoaderEntry entry : queue) {
                    boolean matched = false;
                    for (AdLoader loader : removal) {
                        if (entry.loader.getProviderKey().equals(loader.getProviderKey()) && entry.loader.getLoaderId().equals(loader.getLoaderId())) {
                            matched = true;
                            AppLogger.warn(this.logTag, StringDecoder.emptyString("") + loader.getLoaderId());
                            break;
                        }
                    }
                    if (!matched) {
                        kept.add(entry);
                    }
                }
                queue.clear();
                queue.addAll(kept);
                return queue;
            }
            return queue;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Writes one info line listing a request's key, tag and altKey, followed by each candidate's
     * name, alt key, id, source key, score and enqueue time, in sorted order. selectLoader calls
     * it after ranking its peer entries.
     */
    private void logLoaders(List<LoaderEntry> sorted, String pid, String tag, String altKey) {
        long start = System.currentTimeMillis();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.emptyString(""));
            sb.append(pid);
            sb.append(StringDecoder.emptyString(""));
            sb.append(StringDecoder.emptyString("")).append(tag).append(StringDecoder.emptyString("")).append(altKey).append(StringDecoder.emptyString("")).append(StringDecoder.emptyString(""));
            new SimpleDateFormat(StringDecoder.emptyString(""), Locale.CHINA);
            for (LoaderEntry entry : sorted) {
                sb.append(StringDecoder.emptyString("")).append(StringDecoder.emptyString("")).append(entry.loader.getLoaderName());
                sb.append(StringDecoder.emptyString("")).append(entry.loader.getAltKey());
                sb.append(StringDecoder.emptyString("")).append(entry.loader.getLoaderId());
                sb.append(StringDecoder.emptyString("")).append(entry.loader.getAdSource().getSourceKey());
                sb.append(StringDecoder.emptyString("")).append(entry.loader.getScore());
                sb.append(StringDecoder.emptyString("")).append(entry.getEnqueueTime());
                sb.append(StringDecoder.emptyString("")).append(StringDecoder.emptyString(""));
            }
            sb.append(StringDecoder.emptyString(""));
            AppLogger.info(this.logTag, sb.toString());
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Picks the preferred entry among those sharing the reference entry's priority. With neither
     * tag nor altKey given, the reference entry is returned unchanged. Otherwise the queue is
     * scanned in order, skipping null, stale and closed loaders, the reference itself, loaders
     * blocked by the spend gate, and loaders capped in cache-only mode. The scan collects entries
     * whose priority equals the reference's and stops at the first eligible entry with a different
     * priority. If any peers are found, they are ranked together with the reference and the top
     * one is returned.
     */
    private LoaderEntry selectLoader(AdLoaderBuilder builder, LoaderEntry ref, ConcurrentSkipListSet<LoaderEntry> set) {
        long start = System.currentTimeMillis();
        try {
            LoaderEntry selected = ref;
            String pid = builder.getQueueKey();
            String tag = builder.getLoaderType();
            String altKey = builder.getSourceKey();
            boolean forceLoad = builder.isForce();
            boolean filterMode = builder.isCacheOnly();

            if (!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(altKey)) {
                List<LoaderEntry> sorted = new ArrayList<LoaderEntry>();
                double refPriority = ref.loader.getPriority();
                for (LoaderEntry entry : set) {
                    AdLoader loader = entry.loader;
                    if (loader == null) {
                        continue;
                    }
                    if (entry.isStale() || loader.isClosed()) {
                        continue;
                    }
                    if (entry == ref) {
                        continue;
                    }
                    if (forceLoad || !isLoadDisabled() || !isSpentAndUnlocked(loader)) {
                        if (filterMode && LoaderValidator.isShowCountCapped(loader)) {
                            continue;
                        }
                        // Priorities are compared as doubles with exact equality. The reference is
                        // added only once, when the first peer is found, so with no peers the list
                        // stays empty.
                        if (refPriority == loader.getPriority()) {
                            if (sorted.size() == 0) {
                                sorted.add(ref);
                            }
                            sorted.add(entry);
                        } else {
                            // only the first run of entries with the reference priority is collected
                            break;
                        }
                    } else {
                        AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + ((loader.getController() == null) ? "" : loader.getController().getAdPositionId()) + StringDecoder.emptyString(""));
                    }
                }
                if (sorted.size() > 0) {
                    // Ranking order: a name equal to tag comes first, then an alt key equal to
                    // altKey, then the earlier enqueue time. Example: the reference is enqueued at
                    // 100 with a different name, and a peer named like tag is enqueued at 200; the
                    // peer wins despite its later time. The comparator never returns 0, so equal
                    // enqueue times always give 1.
                    Collections.sort(sorted, (o1, o2) -> {
                        long methodStart = System.currentTimeMillis();
                        try {
                            boolean match1 = o1.loader.getLoaderName().equals(tag);
                            boolean match2 = o2.loader.getLoaderName().equals(tag);
                            boolean altMatch1 = (o1.loader.getAltKey() != null && o1.loader.getAltKey().equals(altKey));
                            boolean altMatch2 = (o2.loader.getAltKey() != null && o2.loader.getAltKey().equals(altKey));
                            if (match1 && match2) {
                                return (o1.getEnqueueTime() < o2.getEnqueueTime()) ? -1 : 1;
                            }
                            if (match1) {
                                return -1;
                            }
                            if (match2) {
                                return 1;
                            }
                            if (altMatch1 && altMatch2) {
                                return (o1.getEnqueueTime() < o2.getEnqueueTime()) ? -1 : 1;
                            }
                            if (altMatch1) {
                                return -1;
                            }
                            if (altMatch2) {
                                return 1;
                            }
                            return (o1.getEnqueueTime() < o2.getEnqueueTime()) ? -1 : 1;
                        } finally {
                            long elapsed = System.currentTimeMillis() - methodStart;
                            if (elapsed > 1753428020378L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
                    logLoaders(sorted, pid, tag, altKey);
                    selected = sorted.get(0);
                    AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + selected.loader.getLoaderName() + StringDecoder.emptyString("") + selected.loader.getLoaderId());
                } else {
                    AppLogger.info(this.logTag, StringDecoder.emptyString("") + pid + StringDecoder.emptyString("") + ref.loader.getLoaderId());
                }
            }
            return selected;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Reports whether a queue, after being pruned in place, still holds any loader with a positive
     * available count. A null key returns false through its own timing block, because that check
     * comes before the try.
     */
    private boolean hasLoaders(String pid) {
        long start = System.currentTimeMillis();
        if (pid == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        try {
            if (this.queueMap.containsKey(pid)) {
                ConcurrentSkipListSet<LoaderEntry> set = this.queueMap.get(pid);
                if (set != null && !set.isEmpty()) {
                    set = filterLoaders(set);
                }
                ArrayList<LoaderEntry> loaders = new ArrayList<LoaderEntry>();
                if (set != null) {
                    for (LoaderEntry entry : set) {
                        AdLoader loader = entry.loader;
                        if (loader != null && loader.getAvailableCount() > 0) {
                            loaders.add(entry);
                        }
                    }
                }
                return !loaders.isEmpty();
            }
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Trims a queue that has grown past the configured retry limit and does nothing otherwise.
     * Loaders that are not idle stay. Idle stale entries are removed, each starting a replacement
     * load through dispatchBid. Idle loaders with nothing available that are not closed become
     * removal candidates; everything else stays. Candidates are sorted by score, highest first,
     * and the top ones up to the limit are kept. Any further candidate is removed unless a
     * controller deems it eligible or it has remaining count above 0.
     */
    private void processQueue(ConcurrentSkipListSet<LoaderEntry> set, AdLoader trigger) {
        long start = System.currentTimeMillis();
        try {
            if (this.skipProcessing) {
                return;
            }
            if (set == null || set.size() < 1) {
                return;
            }
            // Reference loader used for the eligibility check: the trigger passed in, or the
            // loader at the head of the set when the trigger is null.
            AdLoader priorityReference = (trigger == null) ? set.first().loader : trigger;
            int retryLimit = AdConfigManager.getInstance().getRetryLimit();
            // Example: with a limit of 2 and five entries, four of them idle and spent with scores
            // 9, 7, 5 and 3, the entries scoring 9 and 7 are kept. Entries 5 and 3 are removed
            // only if neither controller accepts them and their remaining count is 0 or less.
            if (set.size() > retryLimit) {
                ConcurrentSkipListSet<LoaderEntry> temporary = new ConcurrentSkipListSet<LoaderEntry>();
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + retryLimit + StringDecoder.emptyString("") + set.size());
                // The head entry's loader is the replacement offered to dispatchBid for every
                // entry removed during this trim.
                LoaderEntry highest = set.first();
                List<LoaderEntry> retained = new ArrayList<LoaderEntry>();
                for (LoaderEntry entry : set) {
                    AdLoader loader = entry.loader;
                    if (!loader.isIdle()) {
                        temporary.add(entry);
                    } else if (entry.isStale()) {
                        boolean removed = set.remove(entry);
                        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + loader.getPriority() + StringDecoder.emptyString("") + removed + StringDecoder.emptyString("") + Integer.toHexString(entry.hashCode()));
                        dispatchBid(loader, highest.loader);
                    } else if (loader.getAvailableCount() == 0 && !loader.isClosed()) {
                        retained.add(entry);
                    } else {
                        temporary.add(entry);
                    }
                }
                // Sorts by descending score. On equal scores, the comparator returns 1 when a's
                // enqueue time is not later than b's, so the entry enqueued later sorts first.
                Collections.sort(retained, (a, b) -> {
                    long startTimeInner = System.currentTimeMillis();
                    try {
                        if (a.loader.getScore() > b.loader.getScore()) {
                            return -1;
                        }
                        if (a.loader.getScore() < b.loader.getScore()) {
                            return 1;
                        }
                        return (a.getEnqueueTime() <= b.getEnqueueTime()) ? 1 : -1;
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTimeInner;
                        if (elapsed > 1753428020378L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + retained.size());
                if (retained.size() > retryLimit) {
                    int processed = 0;
                    for (LoaderEntry candidate : retained) {
                        // The first retryLimit candidates in score order are always kept, whatever
                        // their state.
                        if (++processed <= retryLimit) {
                            temporary.add(candidate);
                            continue;
                        }
                        AdLoader candidateLoader = candidate.loader;
                        boolean selectedByVault = false;
                        // Eligibility is checked twice: by the reference loader's controller and
                        // by the candidate's own load controller. Either one keeps the candidate.
                        if (priorityReference.getController() != null && priorityReference.getController().isLoaderEligible(null, candidateLoader)) {
                            selectedByVault = true;
                        }
                        boolean secondaryReady = false;
                        if (candidateLoader.getLoadController() != null && candidateLoader.getLoadController().isLoaderEligible(null, candidateLoader)) {
                            secondaryReady = true;
                        }
                        if (!selectedByVault && !secondaryReady && candidateLoader.getRemainingCount() <= 0) {
                            boolean removed = set.remove(candidate);
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + candidateLoader.getLoaderName() + StringDecoder.emptyString("") + candidateLoader.getLoaderId() + StringDecoder.emptyString("") + candidateLoader.getPriority() + StringDecoder.emptyString("") + removed + StringDecoder.emptyString("") + Integer.toHexString(candidate.hashCode()));
                            dispatchBid(candidateLoader, highest.loader);
                        } else {
                            temporary.add(candidate);
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + candidateLoader.getLoaderName() + StringDecoder.emptyString("") + candidateLoader.getLoaderId() + StringDecoder.emptyString("") + candidateLoader.getPriority() + StringDecoder.emptyString("") + Integer.toHexString(candidate.hashCode()));
                        }
                    }
                } else {
                    temporary.addAll(retained);
                }
                // Removals have already gone straight into the set, so it is rebuilt only when its
                // size differs from the kept list. An empty kept list never replaces the set.
                if (temporary.size() > 0 && temporary.size() != set.size()) {
                    set.clear();
                    set.addAll(temporary);
                }
                if (AppSdk.isFeatureEnabled()) {
                    for (LoaderEntry entry : set) {
                        AdLoader loader = entry.loader;
                        // Each entry's age is computed against SystemClock.elapsedRealtime and
                        // shown in whole seconds.
                        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + loader.getLoaderName() + StringDecoder.emptyString("") + loader.getLoaderId() + StringDecoder.emptyString("") + Integer.toHexString(entry.hashCode()) + StringDecoder.emptyString("") + (loader.getAvailableCount() == 0) + StringDecoder.emptyString("") + ((SystemClock.elapsedRealtime() - entry.getEnqueueTime()) / 1000L) + StringDecoder.emptyString("") + loader.getScore());
                    }
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Builds a new logger instance tagged with the given value on every call. getLogger returns
     * the shared one instead.
     */
    public static FileAdCache newLogger(String tag) {
        long start = System.currentTimeMillis();
        try {
            return new DefaultLogger(StringDecoder.emptyString("") + tag);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Builds a new repository instance tagged with the given value on every call. getFactory
     * returns the shared one.
     */
    public static AdLoaderManager createFactory(String tag) {
        long start = System.currentTimeMillis();
        try {
            return new AdLoaderRepository(StringDecoder.emptyString("") + tag);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Forwards to the holder, so the first call triggers creation of the shared service instances.
     */
    public static FileAdCache getLogger() {
        long start = System.currentTimeMillis();
        try {
            return ServiceHolder.getLogger();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    public static DiskAdCache getRecorder() {
        long start = System.currentTimeMillis();
        try {
            return ServiceHolder.getRecorder();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Builds a new recorder with the given tag and a true flag on every call. getRecorder returns
     * the shared one.
     */
    public static DiskAdCache createRecorder(String tag) {
        long start = System.currentTimeMillis();
        try {
            return new EventRecorderImpl(tag, true);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    public static AdLoaderManager getFactory() {
        long start = System.currentTimeMillis();
        try {
            return ServiceHolder.getFactory();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    public static AdCache getClock() {
        long start = System.currentTimeMillis();
        try {
            return ServiceHolder.getClock();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Reports a loader removed during pruning. When the loader's controller gives a non-empty
     * cache key, a snapshot of that queue from describeQueue is attached to the loader's stats. A
     * reason text is chosen only when opacity is 3: flags 4 and 8 share one branch, while flags 2
     * and 16 each have their own. Other opacities are reported with a null reason.
     */
    private void setOpacityAndRank(AdLoader loader, int opacity, int rank) {
        long start = System.currentTimeMillis();
        try {
            if (loader == null) {
                return;
            }
            SessionState stats = loader.getStats();
            AdLoadController controller = loader.getController();
            String reason = null;
            String cacheKey;
            if (controller != null) {
                cacheKey = loader.getController().getCacheKey();
            } else {
                cacheKey = null;
            }
            if (!TextUtils.isEmpty(cacheKey)) {
                stats.setQueueInfo(describeQueue(cacheKey));
            }
            if (opacity == 3) {
                if (rank != 4 && rank != 8) {
                    if (rank == 2) {
                        reason = StringDecoder.emptyString("");
                    } else if (rank == 16) {
                        reason = StringDecoder.emptyString("");
                    }
                } else {
                    reason = StringDecoder.emptyString("");
                }
            }
            ReportManager.reportFull(stats, cacheKey, opacity, loader.getLoaderId(), reason);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Gives the entries consecutive ranks in set order, starting at startRank. Example: three
     * entries with startRank 1 get ranks 1, 2 and 3.
     */
    private void assignPriorities(ConcurrentSkipListSet<LoaderEntry> set, int startRank) {
        long start = System.currentTimeMillis();
        try {
            if (set == null) {
                return;
            }
            int priority = startRank;
            for (LoaderEntry entry : set) {
                entry.loader.setRank(priority++);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Removes an entry by matching the wrapped loader reference rather than relying on equals. It
     * copies the set to a list, drops the first entry whose loader is the same object, and maps
     * the key to a newly built set. The old set object is left unchanged, so anyone still holding
     * it keeps the old contents.
     */
    private void removeLoader(String pid, ConcurrentSkipListSet<LoaderEntry> targetSet, LoaderEntry candidate) {
        long start = System.currentTimeMillis();
        try {
            if (candidate == null) {
                return;
            }
            AppLogger.warn(this.logTag, StringDecoder.emptyString("") + candidate.loader.getLoaderId());
            List<LoaderEntry> retained = new ArrayList<LoaderEntry>(targetSet);
            LoaderEntry matched = null;
            for (LoaderEntry entry : retained) {
                if (entry.loader == candidate.loader) {
                    matched = entry;
                    break;
                }
            }
            if (matched != null) {
                retained.remove(matched);
            }
            // The ConcurrentSkipListSet copy constructor sorts the remaining entries again by
            // their natural order.
            this.queueMap.put(pid, new ConcurrentSkipListSet<LoaderEntry>(retained));
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Returns the loader with the higher score, or the non-null one when the other is null. Ties
     * go to the first argument.
     */
    private AdLoader pickHigher(AdLoader candidateA, AdLoader candidateB) {
        long start = System.currentTimeMillis();
        try {
            if (candidateA == null) {
                return candidateB;
            }
            if (candidateB == null) {
                return candidateA;
            }
            return (candidateA.getScore() >= candidateB.getScore()) ? candidateA : candidateB;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1753428020378L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Appends the given key to the base tag, so log lines from this pool carry the key.
     */
    public LoaderPool2(String key) {
        this.logTag = this.logTag + StringDecoder.emptyString("") + key;
    }
}
