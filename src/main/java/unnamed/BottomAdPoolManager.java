/*
 * Keeps bottom ad pools topped up: a singleton holds a pool configuration, walks its success and
 * error position items one at a time, and starts an ad load for each position whose cached loader
 * count is below its configured minimum. Loads chain through listener callbacks: each success or
 * failure resumes dispatch with the rest of the list, and an empty list triggers a re-check of
 * every registered position. If any position is still short, a reload is scheduled 30 seconds
 * later, until a retry limit is hit, and that reload refreshes the high-eCPM config before filling
 * again. It also decides whether an ad is allowed for a tag from per-position exclusion rules.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BottomAdPoolManager {
    private static final String TAG = StringDecoder.emptyString("");
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();
    private static final int BASE_RETRY_COUNT = 2;
    private static final int RETRY_DELAY_MILLIS = 30_000;
    /**
     * Starts equal to the base count; applyHighEcpmConfig may raise maxRetry above it, but nothing
     * here lowers it.
     */
    public static final int DEFAULT_RETRY_LIMIT = BASE_RETRY_COUNT;
    private BottomAdPoolConfig config;
    /**
     * While true, fillPools refuses to start; set by scheduleReload and cleared only when the
     * delayed callback runs.
     */
    private boolean pendingReload = false;
    private final AtomicInteger retryCounter = new AtomicInteger(0);
    /**
     * Guards only showCounts; the other fields are read and written without this lock.
     */
    private final ReadWriteLock countLock = new ReentrantReadWriteLock();
    private final Set<Integer> positionTypes = new HashSet<>();
    private int maxRetry = DEFAULT_RETRY_LIMIT;
    /**
     * Keyed by the position type as a decimal string, counting loads started but not yet finished
     * for that type.
     */
    private final Map<String, Integer> showCounts = new HashMap<>();
    /**
     * True from the first dispatched item until the list runs empty, so a second fillPools call
     * can't start a parallel chain.
     */
    private final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    private BottomAdPoolManager() {
    }

    /**
     * Rebuilds the set from success items only, so a type that appears only among error items is
     * never checked by checkAllPositions. Duplicate types collapse into one entry.
     */
    private void registerPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        positionTypes.clear();
        if (poolConfigs != null) {
            for (PositionConfigBean item : poolConfigs) {
                int type = item.getAdPositionType();
                positionTypes.add(type);
                AppLogger.debugAtLevel(TAG, StringDecoder.emptyString("") + type, 2);
            }
        }
    }

    private void waitOrResetRetry() {
        // Counts consecutive checks that still found a shortfall. With maxRetry 2, the first short
        // check gives 1 and schedules a reload; the second gives 2, resets to 0 and schedules
        // nothing.
        int current = retryCounter.incrementAndGet();
        if (current >= maxRetry) {
            // 补全最大值，重置计数器
            AppLogger.warn(TAG, StringDecoder.emptyString("") + maxRetry + StringDecoder.emptyString(""));
            retryCounter.set(0);
        } else {
            // 仍处于补全中,继续等待
            scheduleReload(RETRY_DELAY_MILLIS);
            AppLogger.debug(TAG, StringDecoder.emptyString("") + current + StringDecoder.emptyString("") + maxRetry);
        }
    }

    private void onReloadTimeout() {
        pendingReload = false;
        AppLogger.debug(TAG, StringDecoder.emptyString(""));
        refreshHighEcpmConfig();
    }

    private void scheduleReload(long delay) {
        // Set before posting so fillPools is blocked for the whole wait, not just after the
        // callback is queued.
        pendingReload = true;
        ThreadUtils2.postDelayed(() -> onReloadTimeout(), delay);
        // Logs the delay in whole seconds, e.g. 30000 ms becomes 30.
        AppLogger.debug(TAG, StringDecoder.emptyString("") + delay / 1000 + StringDecoder.emptyString(""));
    }

    /**
     * Success items come first, then error items, so positions with a usable config are tried
     * before error entries. A LinkedList suits the repeated removal of the head in loadFirstItem.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            items.addAll(poolConfigs);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            items.addAll(errorPoolConfigs);
        }
        return items;
    }

    /**
     * The first success item with a matching type wins and gives its minCacheAdCount. A type found
     * only among error items, or not found at all, yields 0, which makes needsFill false for it.
     * For example, a type listed as an error item and also as a success item with minimum 3
     * resolves to 3, because success items are searched first.
     */
    private int getMinCacheCount(int positionType) {
        if (config != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
            if (poolConfigs != null) {
                for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfigs) {
                    int itemPositionType = item.getAdPositionType();
                    if (positionType == itemPositionType) {
                        int minCount = item.minCacheAdCount;
                        AppLogger.debugAtLevel(TAG, StringDecoder.emptyString("") + itemPositionType + StringDecoder.emptyString("") + minCount, 2);
                        return minCount;
                    }
                }
            }
        }
        if (config != null) {
            List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
            if (errorPoolConfigs != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem item : errorPoolConfigs) {
                    int itemPositionType = item.getAdPositionType();
                    if (positionType == itemPositionType) {
                        AppLogger.warn(TAG, StringDecoder.emptyString("") + item.getAdPoolId() + StringDecoder.emptyString("") + item.errorMsg + StringDecoder.emptyString(""));
                        return 0;
                    }
                }
            }
        }
        AppLogger.debug(TAG, StringDecoder.emptyString("") + positionType + StringDecoder.emptyString(""));
        return 0;
    }

    private boolean isShowLimitReached(String key, int positionType) {
        try {
            countLock.readLock().lock();
            // The in-flight count for the key; the limit is reached once as many loads are running
            // as the position's minimum. With minimum 2 and one load running, 1 >= 2 is false and
            // another load may start.
            int current = showCounts.getOrDefault(key, 0);
            int minCount = getMinCacheCount(positionType);
            return current >= minCount;
        } finally {
            countLock.readLock().unlock();
        }
    }

    private void decrementShowCount(String key) {
        countLock.writeLock().lock();
        try {
            // Expects the key to be present already, as incrementShowCount puts it before any
            // load; the floor at 0 keeps an extra decrement from going negative.
            int newCount = Math.max(0, showCounts.get(key) - 1);
            showCounts.put(key, newCount);
        } finally {
            countLock.writeLock().unlock();
        }
    }

    private void incrementShowCount(String key) {
        countLock.writeLock().lock();
        try {
            int count = showCounts.getOrDefault(key, 0);
            showCounts.put(key, count + 1);
        } finally {
            countLock.writeLock().unlock();
        }
    }

    private int getCachedAdCount(int positionType) {
        // The position type is passed as a string key to the loader pool, matching the key format
        // used in showCounts.
        return LoaderPool2.getFactory().countLoaders2(String.valueOf(positionType), false);
    }

    private boolean needsFill(int positionType) {
        int cached = getCachedAdCount(positionType);
        int minCount = getMinCacheCount(positionType);
        // With 1 cached loader and a minimum of 3, 1 < 3 means this position still needs filling;
        // a minimum of 0 never does.
        boolean needed = cached < minCount;
        AppLogger.debug(TAG, StringDecoder.emptyString("") + positionType + StringDecoder.emptyString("") + cached + StringDecoder.emptyString("") + minCount + StringDecoder.emptyString("") + needed);
        return needed;
    }

    private void checkAllPositions() {
        AppLogger.debug(TAG, StringDecoder.emptyString(""));
        boolean needsFill = false;
        // Keeps looping after the first hit so needsFill logs the state of every position.
        for (int positionType : positionTypes) {
            if (needsFill(positionType)) {
                needsFill = true;
            }
        }
        if (!needsFill) {
            // No ads to request
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            // A full pass with nothing missing clears the retry streak, so a later shortfall gets
            // the whole retry budget again.
            retryCounter.set(0);
        } else {
            // Ads to request
            waitOrResetRetry();
        }
    }

    private void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> remainingItems) {
        BottomAdPoolConfig.BottomAdPoolConfigItem firstItem = remainingItems.get(0);
        int positionType = firstItem.getAdPositionType();
        String poolId = firstItem.getAdPoolId();
        AppLogger.debug(TAG, StringDecoder.emptyString("") + poolId + StringDecoder.emptyString("") + positionType);
        boolean fillNeeded = needsFill(positionType);
        // Skips the item when its position is already full or has as many loads in flight as its
        // minimum, then recurses on the rest; dispatchPoolItems ends the chain once the list is
        // empty.
        if (!fillNeeded || isShowLimitReached(String.valueOf(positionType), positionType)) {
            String reason = StringDecoder.emptyString(!fillNeeded ? "" : "");
            AppLogger.info(TAG, StringDecoder.emptyString("") + reason + StringDecoder.emptyString("") + poolId + StringDecoder.emptyString("") + positionType);
            remainingItems.remove(firstItem);
            dispatchPoolItems(remainingItems);
            return;
        }
        String positionKeyStr = String.valueOf(positionType);
        // Counted before the load starts, so isShowLimitReached sees this load while it runs; both
        // callbacks undo it.
        incrementShowCount(positionKeyStr);
        AdInfo3 cfg = new AdInfo3(poolId);
        AdLoadController controller = new AdLoadController(AppSdk.getAppContext(), cfg, new AdContainer(), new AdListener2() {
            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                decrementShowCount(positionKeyStr);
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + poolId + StringDecoder.emptyString("") + positionType);
                dispatchPoolItems(remainingItems);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                decrementShowCount(positionKeyStr);
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + poolId + StringDecoder.emptyString("") + positionType);
                dispatchPoolItems(remainingItems);
            }
        });
        controller.setAdListener(new AdEventTracker(firstItem));
        // Removes the head from the same list the callbacks later pass to dispatchPoolItems, so
        // they continue with the next item.
        remainingItems.remove(firstItem);
        AppLogger.info(TAG, StringDecoder.emptyString("") + poolId + StringDecoder.emptyString("") + positionType);
    }

    private boolean isLoading() {
        return loadingFlag.get();
    }

    private boolean isHighEcpmRefreshNeeded() {
        HighEcpmPositionConfigBean bean = AdPositionCache.loadHighEcpmConfig();
        // Reads the cached high-eCPM config and lets the manager decide whether it is stale.
        return HighEcpmPositionManager.getInstance().needsRefresh(bean);
    }

    private boolean isPendingReload() {
        return pendingReload;
    }

    private void dispatchPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> remainingItems) {
        // An empty or null list ends the chain: the loading flag is cleared before
        // checkAllPositions, which may schedule the next reload.
        if (remainingItems == null || remainingItems.isEmpty()) {
            loadingFlag.set(false);
            AppLogger.debug(TAG, StringDecoder.emptyString(""));
            checkAllPositions();
            return;
        }
        loadingFlag.set(true);
        loadFirstItem(remainingItems);
    }

    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Raw-list static entry points let other code in the package drive dispatch and release a show
     * count without using the private methods directly.
     */
    public static void dispatchPoolItemsOf(BottomAdPoolManager it, List items) {
        it.dispatchPoolItems(items);
    }

    public static void decrementShowCountOf(BottomAdPoolManager it, String positionKey) {
        it.decrementShowCount(positionKey);
    }

    /**
     * Refuses to start without a config, while a chain is already running, or while a reload is
     * pending, so at most one fill chain runs at a time.
     */
    public void fillPools() {
        if (config == null) {
            AppLogger.warn(TAG, StringDecoder.emptyString(""));
            return;
        }
        if (isLoading()) {
            AppLogger.warn(TAG, StringDecoder.emptyString(""));
            return;
        }
        if (isPendingReload()) {
            AppLogger.warn(TAG, StringDecoder.emptyString(""));
            return;
        }
        // A new list is built on each call, so the chain's removals never touch the config's own
        // lists.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = flattenItems(config);
        if (!items.isEmpty()) {
            dispatchPoolItems(items);
        } else {
            AppLogger.warn(TAG, StringDecoder.emptyString(""));
        }
    }

    /**
     * A null config is ignored and the previous one kept. Unlike applyHighEcpmConfig, this leaves
     * maxRetry unchanged.
     */
    public void updateConfig(BottomAdPoolConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        AppLogger.debug(TAG, StringDecoder.emptyString(""));
        registerPositionTypes(config);
    }

    public void refreshHighEcpmConfig() {
        // Whether or not a fetch is needed, and whether it succeeds or fails, the path always ends
        // in fillPools.
        if (isHighEcpmRefreshNeeded()) {
            AppLogger.warn(TAG, StringDecoder.emptyString(""));
            HighEcpmPositionManager.getInstance().fetchConfigs(new BidCallback() {
                @Override
                public void onSuccess(Object result) {
                    onConfigLoaded((List) result);
                }

                @Override
                public void onFail(String error) {
                    fillPools();
                }

                // Not an override; only onSuccess calls it, and it ignores the list it receives.
                public void onConfigLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                    fillPools();
                }
            });
        } else {
            fillPools();
        }
    }

    public void applyHighEcpmConfig(HighEcpmPositionConfigBean bean) {
        if (bean == null) {
            return;
        }
        // Replaces any config set by updateConfig with one built from the bean's success and error
        // pool lists.
        this.config = new BottomAdPoolConfig(bean.bottomAdPoolConfigs, bean.errorBottomAdPoolConfigs);
        AppLogger.debugAtLevel(TAG, StringDecoder.emptyString(""), 2);
        registerPositionTypes(config);
        // Raises maxRetry to the base count plus each position's minimum and never lowers it. With
        // minimums 3 and 1 and a current limit of 2, the limit becomes max(2, 5, 3) = 5.
        for (int positionType : positionTypes) {
            int minCount = getMinCacheCount(positionType);
            int newLimit = BASE_RETRY_COUNT + minCount;
            maxRetry = Math.max(maxRetry, newLimit);
        }
    }

    public boolean isAdAllowed(String tag, PositionConfigBean positionBean) {
        AdConfig dataConfig = AdPositionCache.loadDataConfig();
        // With no position or no rules, ads are allowed by default.
        if (positionBean == null || dataConfig == null || dataConfig.rules == null || dataConfig.rules.size() == 0) {
            AppLogger.warn(TAG, StringDecoder.emptyString(""));
            return true;
        }
        // The rule dump is built only when the feature flag is on, so it costs nothing otherwise.
        if (AppSdk.isFeatureEnabled()) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.emptyString(""));
            for (AdConfig.AdRule rule : dataConfig.rules) {
                logBuilder
                        .append(StringDecoder.emptyString(""))
                        .append(rule.adPositionType)
                        .append(StringDecoder.emptyString(""));
                if (rule.excludedKeys != null) {
                    for (String key : rule.excludedKeys) {
                        logBuilder
                                .append(key)
                                .append(StringDecoder.emptyString(""));
                    }
                }
                logBuilder.append(StringDecoder.emptyString(""));
            }
            AppLogger.debug(TAG, logBuilder.toString());
        }
        int type = positionBean.getAdPositionType();
        // The first rule with a matching type decides; later rules for the same type are never
        // read. If a rule excludes tag "a", tag "a" is refused and tag "b" is allowed.
        for (AdConfig.AdRule rule : dataConfig.rules) {
            if (type == rule.adPositionType) {
                if (rule.excludedKeys == null || rule.excludedKeys.isEmpty()) {
                    AppLogger.debug(TAG, StringDecoder.emptyString("") + type + StringDecoder.emptyString(""));
                    return true;
                } else {
                    boolean allowed = !rule.excludedKeys.contains(tag);
                    AppLogger.debug(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + type + StringDecoder.emptyString("") + allowed);
                    return allowed;
                }
            }
        }
        // A position type with no matching rule is allowed.
        AppLogger.debug(TAG, StringDecoder.emptyString("") + type + StringDecoder.emptyString(""));
        return true;
    }
}
