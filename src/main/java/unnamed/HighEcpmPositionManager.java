/*
 * Loads high-eCPM position configs, keeps each position's ad cache topped up, and tells registered
 * listeners when an ad loads. Configs come from a local cache or a network fetch, are pushed to
 * BottomAdPoolManager, and are flattened into one item list. A batch refresh puts those items in a
 * queue that is drained a few at a time, and each finished load starts the next one. After a load
 * succeeds or fails, a delayed reload may be scheduled, with a retry count per position type that
 * sets a growing delay. The activePoolIds, loadingPositions and retryCounts collections stop
 * duplicate loads or reloads for the same position type.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 管理高eCPM广告位的加载、缓存与重试调度，并对外提供事件回调。
 */
public final class HighEcpmPositionManager {

    private static final String LOG_TAG = StringDecoder.emptyString("");

    /**
     * Set to the current time when a config is fetched from the network or chosen locally, and
     * also when a fetch fails. It is passed to each load controller with requestStartTime.
     */
    private long lastLocalLoadTime;
    /**
     * Set only after a network fetch succeeds. It starts at 0, so the first needsRefresh check
     * always exceeds 12 hours and forces a fetch.
     */
    private long lastFetchTime;
    /**
     * Queue of items waiting to load during a batch refresh. startRefresh replaces it with a new
     * list, and loadPendingItem removes each item it handles.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();
    /**
     * Set when a config request starts and passed to every controller through setConfig.
     */
    private long requestStartTime;
    /**
     * Holds position type strings (String.valueOf(getAdPositionType())), not pool ids, for loads
     * that are running now. It is read and written only under lock.
     */
    private final Set<String> activePoolIds = new HashSet<>();
    /**
     * Retry count per position type. It is reset to 0 after a successful load and feeds
     * computeDelayMs.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types that have a delayed reload queued in TaskRunner. An entry is added in
     * scheduleLoad and removed when the delayed task runs.
     */
    private final Set<String> loadingPositions = Collections.synchronizedSet(new HashSet<>());
    /**
     * Guards only activePoolIds. The other collections do not use it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<EventCallback<LoaderItem>> listeners = new ArrayList<>();
    /**
     * True while a batch refresh started by startRefresh is running. It makes fetchPositionRequest
     * return early.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * 静态内部类持有单例，保证线程安全。
     */
    public static class InstanceHolder {
        /**
         * The JVM initialises this holder class only on first access, so the single instance is
         * created lazily and exactly once.
         */
        private static final HighEcpmPositionManager INSTANCE =
                new HighEcpmPositionManager();

        public static HighEcpmPositionManager get() {
            return INSTANCE;
        }
    }

    public static HighEcpmPositionManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 在后台线程读取本地配置，再决定是否需要拉取新配置。
     */
    private void refreshConfig(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // The timestamp is taken before the background hop, so it also covers the time spent
        // reading the local cache.
        requestStartTime = System.currentTimeMillis();
        // loadBeanAsync reads the cached bean off the caller's thread and then posts resolveConfig
        // through TaskRunner.post.
        AsyncExecutor.execute(() -> loadBeanAsync(callback));
    }

    /**
     * 根据本地/网络结果选择刷新策略并驱动业务回调。
     */
    private void resolveConfig(HighEcpmPositionConfigBean bean, BidCallback callback) {
        // True when no local bean exists or the last successful fetch was more than 12 hours ago.
        boolean needsFetch = needsRefresh(bean);
        if (needsFetch) {
            PositionConfigLoader.getInstance(AppSdk.getAppContext()).fetchHighEcpmConfig(new BidCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleBean((HighEcpmPositionConfigBean) result);
                }

                public void handleBean(HighEcpmPositionConfigBean configBean) {
                    // Both timestamps are updated on success. Only lastFetchTime controls when the
                    // next fetch happens.
                    lastFetchTime = System.currentTimeMillis();
                    lastLocalLoadTime = System.currentTimeMillis();

                    // The pool manager gets the config before the callback sees the items.
                    // AdPositionCache saves it only after the callback returns.
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(configBean);

                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenItems(configBean);
                    callback.onSuccess(items);

                    AdPositionCache.saveHighEcpmConfig(configBean);
                }

                @Override
                public void onFail(String msg) {
                    // lastFetchTime is left unchanged, so the next needsRefresh check asks for a
                    // fetch again.
                    lastLocalLoadTime = System.currentTimeMillis();

                    ErrorReport report = new ErrorReport();
                    report.tag = StringDecoder.emptyString("");
                    report.message = msg;
                    ReportManager.reportObject(report);

                    // Falls back to the locally cached bean that was read before the fetch, so
                    // callers still get items while offline.
                    if (bean != null) {
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(bean);
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> fallbackItems =
                                flattenItems(bean);
                        callback.onSuccess(fallbackItems);
                    } else {
                        callback.onFail(msg);
                    }
                }
            });
        } else {
            // bean is non-null here, because needsRefresh returns true for a null bean and
            // flattenItems dereferences it.
            lastLocalLoadTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().applyHighEcpmConfig(bean);
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cachedItems =
                    flattenItems(bean);
            callback.onSuccess(cachedItems);
        }
    }

    /**
     * 为单个待加载配置项发起广告加载。
     */
    private void loadPendingItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // The type string is the key for activePoolIds and the other collections. poolId only
        // names the ad unit.
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();

        // A load for this type is already running, so the item is dropped from the queue and the
        // next one is tried. Without the advance, the chain would stop at this item.
        if (isPoolLoaded(positionType)) {
            AppLogger.info(LOG_TAG, StringDecoder.emptyString("") + positionType
               + StringDecoder.emptyString("")
               + poolId);
            configItems.remove(item);
            loadNextPending();
            return;
        }

        AdInfo3 adInfo = new AdInfo3(poolId);
        AdLoadController controller = new AdLoadController(
                AppSdk.getAppContext(), adInfo, new AdContainer());

        controller.setListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + positionType
                        + StringDecoder.emptyString("")
                        + poolId);
                // The type is removed before loadNextPending. Otherwise that call would still see
                // this load as active and would never end the batch when the queue is empty.
                removeActivePoolId(positionType);
                loadNextPending();

                notifyListeners(controller.getAdInfo(), item.getAdPositionType());

                // Passing true resets the retry count. scheduleLoad then queues a top-up only if
                // the cache is still below minCacheCount.
                scheduleLoad(true, positionType, item);
            }

            @Override
            public void onAdFailed(String error) {
                AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString("") + positionType
                           + StringDecoder.emptyString("")
                           + poolId);

                removeActivePoolId(positionType);
                loadNextPending();

                List<PositionConfigBean.PositionConfigItem> configs = item.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bids = item.getBidConfigs();
                // A failed item is retried only when it has ad configs or bid configs. An item
                // with neither is left alone.
                boolean shouldRetryLoad = (configs != null && !configs.isEmpty()) ||
                                        (bids != null && !bids.isEmpty());

                if (shouldRetryLoad) {
                    scheduleLoad(false, positionType, item);
                }
            }
        });

        AppLogger.info(LOG_TAG, StringDecoder.emptyString("")
                + positionType
                + StringDecoder.emptyString("")
                + poolId);

        controller.setAdUnitId(StringDecoder.emptyString("") + poolId);
        // The result comes back through the listener set above, and both callbacks release the
        // type from activePoolIds.
        controller.setConfig(item, requestStartTime, lastLocalLoadTime);

        // The item leaves the queue and its type is marked active right after the controller is
        // configured. While the type stays active, a second item with the same type is skipped.
        configItems.remove(item);
        addActivePoolId(positionType);
    }

    /**
     * 剔除缓存已足够的配置项，并为其余未满足阈值的配置补充缓存。
     */
    private void processPendingItems(int itemSize) {
        // An empty or null queue ends the batch at once: the refreshing flag is cleared and
        // PreloadManager initialises its cache.
        if (configItems == null || configItems.isEmpty()) {
            AppLogger.info(LOG_TAG, StringDecoder.emptyString(""));
            refreshing.compareAndSet(true, false);
            PreloadManager.getInstance().initCache();
            return;
        }

        // Items that already have enough cached ads are collected first and removed after the
        // loop, so the list is not changed while it is being iterated.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> toRemove = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems) {
            if (hasEnoughCache(item)) {
                toRemove.add(item);
            }
        }

        configItems.removeAll(toRemove);

        if (configItems.isEmpty()) {
            AppLogger.info(LOG_TAG, StringDecoder.emptyString(""));
            PreloadManager.getInstance().initCache();
            refreshing.compareAndSet(true, false);
            return;
        }

        // Starts at most itemSize loads now. For example, with 5 pending items and itemSize 2, two
        // loads start here. Each finishing load calls loadNextPending to pull the next item.
        int pendingSize = configItems.size();
        int limit = pendingSize < itemSize ? pendingSize : itemSize;

        for (int i = 0; i < limit; i++) {
            // loadPendingItem removes the head item, so get(0) moves forward on each pass. The
            // empty check covers cases where the queue drains before the limit is reached.
            if (!configItems.isEmpty()) {
                loadPendingItem(configItems.get(0));
            } else {
                return;
            }
        }
    }

    /**
     * 以均匀步进计算重试延迟。
     */
    public static int computeDelayMs(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Splits the range from minDuration to maxDuration into stepCount-1 steps, with at least
        // one step. Each retry adds one step and the result is capped at maxDuration.
        int segments = Math.max(1, item.stepCount - 1);
        int span = (item.maxDuration - item.minDuration) / segments;
        // Example with min 10, max 60, stepCount 6: there are 5 segments and the span is 10. Retry
        // 1 gives 10 s, retry 3 gives 30 s, and retry 7 gives min(70, 60) = 60 s. Integer division
        // truncates: with min 0, max 10 and stepCount 4, the span is 3.
        int delaySeconds = Math.min(item.minDuration + (retryCount - 1) * span, item.maxDuration);

        AppLogger.debug(LOG_TAG,
            StringDecoder.emptyString("") + item.minDuration +
            StringDecoder.emptyString("") + item.maxDuration +
            StringDecoder.emptyString("") + item.stepCount +
            StringDecoder.emptyString("") + span +
            StringDecoder.emptyString("") + delaySeconds +
            StringDecoder.emptyString(""));

        // The config values are in seconds, and the caller needs milliseconds for
        // TaskRunner.schedule.
        return delaySeconds * 1000;
    }

    /**
     * 指定延迟后重新加载广告，必要时进行重试处理。
     */
    private void scheduleLoad(boolean resetCount, String poolId, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        if (resetCount) {
            resetRetryCount(poolId);
        }

        // A full cache means no reload is needed. If resetCount was true, the count has still been
        // reset.
        if (hasEnoughCache(item)) {
            AppLogger.debug(LOG_TAG, StringDecoder.emptyString("")
                    + item.getAdPositionType()
                    + StringDecoder.emptyString(""));
            return;
        }

        // A reload for this type is already waiting, so a second timer is not queued.
        if (loadingPositions.contains(poolId)) {
            AppLogger.warn(LOG_TAG, StringDecoder.emptyString("")
                    + poolId
                    + StringDecoder.emptyString(""));
            return;
        }

        // The count used for the delay is the stored count plus one. It is saved only when the
        // delayed task actually reloads.
        int nextRetryCount = getRetryCount(poolId) + 1;
        int delayMs = computeDelayMs(nextRetryCount, item);

        AppLogger.info(LOG_TAG, StringDecoder.emptyString("")
                + poolId
                + StringDecoder.emptyString("")
                + delayMs
                + StringDecoder.emptyString("")
                + nextRetryCount);

        TaskRunner.schedule(() -> loadAdWithRetry(item, poolId, nextRetryCount), delayMs);

        // The flag is set after the task is scheduled. loadAdWithRetry clears it when the delay
        // ends.
        loadingPositions.add(poolId);
    }

    /**
     * 延迟到期后检查缓存，不足时记录重试次数并重新加载。
     */
    private void loadAdWithRetry(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String poolId, int id) {
        AppLogger.debug(LOG_TAG, StringDecoder.emptyString("")
                + item.getAdPositionType()
                + StringDecoder.emptyString(""));

        // The cache may have been filled during the delay. In that case the retry chain ends and
        // the count goes back to 0.
        if (hasEnoughCache(item)) {
            AppLogger.debug(LOG_TAG, StringDecoder.emptyString("")
                    + item.getAdPositionType()
                    + StringDecoder.emptyString(""));
            resetRetryCount(poolId);
            loadingPositions.remove(poolId);
            return;
        }

        // The retry count is stored and the flag cleared before loadPosition. This lets the next
        // load result schedule another reload with a longer delay.
        setRetryCount(poolId, id);
        loadingPositions.remove(poolId);
        // The poolId argument holds the position type string from scheduleLoad, which is the value
        // loadPosition compares against.
        loadPosition(poolId);
    }

    /**
     * Always asks the network first, unlike refreshConfig, which may use the local bean. The
     * cached bean is read on the calling thread so it can serve as the fallback.
     */
    public void fetchConfigs(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> bidCallback) {
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedBean = AdPositionCache.loadHighEcpmConfig();
        PositionConfigLoader.getInstance(AppSdk.getAppContext()).fetchHighEcpmConfig(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                handleBean((HighEcpmPositionConfigBean) result);
            }

            public void handleBean(HighEcpmPositionConfigBean configBean) {
                lastFetchTime = System.currentTimeMillis();
                lastLocalLoadTime = System.currentTimeMillis();

                BottomAdPoolManager.getInstance().applyHighEcpmConfig(configBean);

                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenItems(configBean);
                bidCallback.onSuccess(items);

                AdPositionCache.saveHighEcpmConfig(configBean);
            }

            @Override
            public void onFail(String msg) {
                lastLocalLoadTime = System.currentTimeMillis();

                ErrorReport report = new ErrorReport();
                report.tag = StringDecoder.emptyString("");
                report.message = msg;
                ReportManager.reportObject(report);

                // Uses the local config only when the fetch fails. If there is none, the failure
                // goes to the caller.
                if (cachedBean != null) {
                    AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(cachedBean);
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenItems(
                            cachedBean);
                    bidCallback.onSuccess(items);
                } else {
                    AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                    bidCallback.onFail(msg);
                }
            }
        });

    }

    public void fetchPosition(String adPositionType) {
        AppLogger.info(LOG_TAG, StringDecoder.emptyString("") + adPositionType);
        fetchConfigs(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                // No items at all means there is nothing to preload for this type.
                if (items == null || items.isEmpty()) {
                    AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + adPositionType + StringDecoder.emptyString(""));
                    return;
                }

                // Only the first item whose type string matches is used. It is preloaded only when
                // its cache is below minCacheCount.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    String type = String.valueOf(item.getAdPositionType());
                    if (adPositionType.equals(type)) {
                        if (!hasEnoughCache(item)) {
                            preloadAd(item);
                        } else {
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + adPositionType + StringDecoder.emptyString(""));
                        }
                        return;
                    }
                }

                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + adPositionType + StringDecoder.emptyString(""));
            }

            @Override
            public void onFail(String error) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + error);
            }
        });
    }

    /**
     * Does nothing until PreloadManager reports that preloading has started, so reloads from
     * loadAdWithRetry are dropped before then.
     */
    public void loadPosition(String rawPositionType) {
        if (!PreloadManager.getInstance().isPreloadStarted()) {
            AppLogger.warn(LOG_TAG, StringDecoder.emptyString("")
                    + rawPositionType
                    + StringDecoder.emptyString(""));
            return;
        }
        AppLogger.info(LOG_TAG, StringDecoder.emptyString("")
                + rawPositionType);
        // Goes through refreshConfig, which reuses the local config when it is under 12 hours old.
        refreshConfig(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                if (items == null || items.isEmpty()) {
                    AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + rawPositionType + StringDecoder.emptyString(""));
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    String type = String.valueOf(item.getAdPositionType());
                    if (rawPositionType.equals(type)) {
                        if (!hasEnoughCache(item)) {
                            preloadAd(item);
                        } else {
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + item.getAdPositionType() + StringDecoder.emptyString(""));
                        }
                        return;
                    }
                }

                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + rawPositionType + StringDecoder.emptyString(""));
            }

            @Override
            public void onFail(String error) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + error);
            }
        });
    }

    /**
     * 距上次拉取超过 12 小时或本地无配置时需要刷新。
     */
    public boolean needsRefresh(HighEcpmPositionConfigBean bean) {
        long currentTime = System.currentTimeMillis();
        // 43200000 ms is 12 hours. Any null bean also counts as stale.
        return (currentTime - lastFetchTime > 43200000L) || bean == null;
    }

    /**
     * 判断指定配置项在缓存池中的剩余数量是否满足要求。
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String poolType = String.valueOf(item.getAdPositionType());
        FileAdCache cache = LoaderPool2.getLogger();

        // Compares the number of cached ads for the type against the item's minCacheCount. For
        // example, 2 cached with a minimum of 3 is not enough.
        int size = cache.getCachedCount(poolType, true);
        boolean hasEnough = size >= item.minCacheCount;

        AppLogger.debug(LOG_TAG, StringDecoder.emptyString("")
                + poolType
                + StringDecoder.emptyString("")
                + size
                + StringDecoder.emptyString("")
                + item.minCacheCount);

        return hasEnough;
    }

    /**
     * 通知所有监听器广告加载结果。
     */
    private void notifyListeners(AdInfo3 adInfo, int adPositionType) {
        // Each listener gets its own LoaderItem built from the same ad info and type.
        for (EventCallback<LoaderItem> listener : listeners) {
            LoaderItem event = new LoaderItem(adInfo, 2, adPositionType);
            listener.onEvent(event);
        }
    }

    /**
     * 直接为指定广告位发起补充加载请求。
     */
    private void preloadAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // A one-off load outside the batch queue: it does not touch configItems or call
        // loadNextPending, and it uses a null container.
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        AdInfo3 adInfo = new AdInfo3(poolId);

        if (isPoolLoaded(positionType)) {
            AppLogger.info(LOG_TAG, StringDecoder.emptyString("")
                    + positionType
                    + StringDecoder.emptyString("") + poolId);
            return;
        }

        AdLoadController controller = new AdLoadController(
                AppSdk.getAppContext(), adInfo, null);

        controller.setListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + poolId);
                removeActivePoolId(positionType);

                notifyListeners(controller.getAdInfo(), item.getAdPositionType());

                scheduleLoad(true, positionType, item);
            }

            @Override
            public void onAdFailed(String error) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + poolId);
                removeActivePoolId(positionType);

                // Any failure schedules a reload, with no check on the item's configs as
                // loadPendingItem makes.
                scheduleLoad(false, positionType, item);
            }
        });

        AppLogger.info(LOG_TAG, StringDecoder.emptyString("") + poolId);

        controller.setConfig(item, requestStartTime, lastLocalLoadTime);
        addActivePoolId(positionType);
    }

    public boolean isPositionAllowed(String adPositionType, PositionConfigBean config) {
        AdConfig adConfig = AdPositionCache.getDataConfig();

        // Missing input or empty config data allows every position.
        if (config == null || adConfig == null || adConfig.items == null || adConfig.items.size() == 0) {
            AppLogger.warnAtLevel(LOG_TAG, StringDecoder.emptyString(""), 2);
            return true;
        }

        // Builds a dump of every config item and its position ids, but only when the feature flag
        // is on.
        if (AppSdk.isFeatureEnabled()) {
            StringBuilder desc = new StringBuilder();
            desc.append(StringDecoder.emptyString(""));
            for (AdConfig.AdConfigItem item : adConfig.items) {
                desc.append(StringDecoder.emptyString(""))
                    .append(item.positionType)
                    .append(StringDecoder.emptyString(""));
                List<String> posIds = item.positionIds;
                if (posIds != null) {
                    for (String pid : posIds) {
                        desc.append(pid).append(StringDecoder.emptyString(""));
                    }
                }
                desc.append(StringDecoder.emptyString(""));
            }
            AppLogger.debug(LOG_TAG, desc.toString());
        }

        int typeValue = config.getAdPositionType();

        // Only the first config item with a matching type decides. Its positionIds list blocks the
        // ids it holds. For example, with ids [a, b] for the type, "a" gives false and "c" gives
        // true. An empty or null list, or no matching type, allows the position.
        for (AdConfig.AdConfigItem item : adConfig.items) {
            if (typeValue == item.positionType) {
                if (item.positionIds != null && !item.positionIds.isEmpty()) {
                    boolean allow = !item.positionIds.contains(adPositionType);
                    AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + adPositionType +
                                StringDecoder.emptyString("") + typeValue +
                                StringDecoder.emptyString("") + allow);
                    return allow;
                } else {
                    AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + typeValue +
                                StringDecoder.emptyString(""));
                    return true;
                }
            }
        }

        AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + typeValue +
                    StringDecoder.emptyString(""));
        return true;
    }

    /**
     * 缓存不足时为指定广告位重新拉取配置并补充加载。
     */
    public void fetchPositionRequest(String positionId, String adPositionType) {
        // Requests are ignored while a batch refresh runs, because that batch fills every
        // position's cache anyway.
        if (refreshing.get()) {
            AppLogger.warn(LOG_TAG, StringDecoder.emptyString(""));
            return;
        }

        // A delayed reload is already queued for this key.
        if (loadingPositions.contains(positionId)) {
            AppLogger.warn(LOG_TAG, StringDecoder.emptyString("")
                    + positionId
                    + StringDecoder.emptyString(""));
            return;
        }

        // findItem returns null when the local config is missing or stale, and a null item forces
        // a fetch.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(positionId);

        if (item == null || !hasEnoughCache(item)) {
            AppLogger.debug(LOG_TAG, StringDecoder.emptyString("")
                    + adPositionType
                    + StringDecoder.emptyString("")
                    + positionId
                    + StringDecoder.emptyString(""));
            // getInstance() returns this same singleton. fetchPosition always asks the network for
            // configs.
            getInstance().fetchPosition(positionId);
        }

    }

    public void startRefresh(int itemSize) {
        // Marks a batch as running, which blocks fetchPositionRequest until loadNextPending or
        // processPendingItems clears the flag.
        refreshing.compareAndSet(false, true);
        refreshConfig(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                @SuppressWarnings("unchecked")
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                // Replaces the queue with the fresh items before processPendingItems trims the
                // well-stocked ones.
                configItems = items;
                processPendingItems(itemSize);
            }

            @Override
            public void onFail(String error) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + error);
                // A failed config request ends the batch here, because no queue will drain and
                // clear the flag.
                refreshing.compareAndSet(true, false);
            }
        });
    }

    /**
     * Used by loadNextPending to tell whether the last load of a batch has finished.
     */
    private boolean hasActivePoolIds() {
        lock.readLock().lock();
        try {
            return activePoolIds.size() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 从已激活集合中移除指定广告位。
     */
    private void removeActivePoolId(String poolType) {
        lock.writeLock().lock();
        try {
            activePoolIds.remove(poolType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isPoolLoaded(String poolType) {
        lock.readLock().lock();
        try {
            return activePoolIds.contains(poolType);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addActivePoolId(String poolType) {
        lock.writeLock().lock();
        try {
            activePoolIds.add(poolType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Runs on the AsyncExecutor thread. Only the cache read happens here, and resolveConfig runs
     * through TaskRunner.post.
     */
    private void loadBeanAsync(BidCallback callback) {
        HighEcpmPositionConfigBean bean = AdPositionCache.loadHighEcpmConfig();
        TaskRunner.post(() -> resolveConfig(bean, callback));
    }

    @SuppressWarnings("unchecked")
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenItems(HighEcpmPositionConfigBean bean) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = bean.poolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            result.addAll(successItems);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = bean.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            result.addAll(errorItems);
        }
        return result;
    }

    /**
     * Moves the batch forward by one item. When the queue is empty and no load is active, the
     * batch ends and PreloadManager initialises its cache.
     */
    private void loadNextPending() {
        if (!configItems.isEmpty()) {
            loadPendingItem(configItems.get(0));
        } else if (!hasActivePoolIds()) {
            AppLogger.debug(LOG_TAG, StringDecoder.emptyString(""));
            refreshing.compareAndSet(true, false);
            PreloadManager.getInstance().initCache();
        }
    }

    private void setRetryCount(String poolType, int count) {
        retryCounts.put(poolType, count);
    }

    /**
     * Makes sure the key maps to a non-null value, so the unboxing in getRetryCount cannot fail on
     * a missing or null entry.
     */
    private void initRetryCount(String poolType) {
        if (!retryCounts.containsKey(poolType)) {
            retryCounts.put(poolType, 0);
        } else {
            Integer existing = retryCounts.get(poolType);
            if (existing == null) {
                retryCounts.put(poolType, 0);
            }
        }
    }

    private void resetRetryCount(String poolType) {
        retryCounts.put(poolType, 0);
        AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + poolType + StringDecoder.emptyString(""));
    }

    private int getRetryCount(String key) {
        initRetryCount(key);
        return retryCounts.get(key);
    }

    /**
     * Searches only a local config that is less than 12 hours old. It returns the first item whose
     * type string equals targetType, or null.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String targetType) {
        HighEcpmPositionConfigBean bean = AdPositionCache.loadHighEcpmConfig();
        if (!needsRefresh(bean)) {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenItems(bean);
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                if (String.valueOf(item.getAdPositionType()).equals(targetType)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 注册一个事件监听器，用于监听广告加载结果。
     *
     * @param listener 监听器实例
     */
    public void addListener(EventCallback<LoaderItem> listener) {
        // Listeners are called in the order they were registered, each time an ad loads.
        listeners.add(listener);
    }

    /**
     * 移除一个已注册的监听器。
     *
     * @param listener 要移除的监听器
     */
    public boolean removeListener(EventCallback<LoaderItem> listener) {
        // Returns true only if the listener was registered. Only one registration is removed.
        return listeners.remove(listener);
    }

}
