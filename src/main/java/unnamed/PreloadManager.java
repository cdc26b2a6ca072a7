/*
 * Coordinates ad preloading through one shared instance. fetchPreloadConfig requests a position
 * list once, and on success handlePreloadBean starts loads for at most loadQueueSize entries from
 * a copy of that list. Each load's success or failure callback pulls the next entry from the same
 * copy. When a preload pass leaves loadingConfigs empty, startPreloadTask starts the high-eCPM
 * refresh once. cachedPositions, guarded by cacheLock, holds the keys currently loading, so a
 * position requested through loadAdForRequest or the config list is not loaded twice at the same
 * time.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreloadManager {

    private static final String TAG = StringDecoder.emptyString("");

    /** 正在加载中的广告位 key（由 cacheLock 保护） */
    private final Set<String> cachedPositions = new HashSet<>();

    /** 正在加载的任务列表（使用线程安全的 CopyOnWriteArrayList） */
    private final List<PreLoadBean.AdConfigBean> loadingConfigs = new CopyOnWriteArrayList<>();

    /** 缓存读写锁，保护 cachedPositions */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /** 预加载是否已启动 */
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);

    /** 预加载配置是否已请求过（防止重复请求） */
    private final AtomicBoolean configRequested = new AtomicBoolean(false);

    /** 广告缓存池是否已初始化 */
    private final AtomicBoolean cacheInitialized = new AtomicBoolean(false);

    /** 当前广告加载队列最大容量 */
    private int loadQueueSize = 3;

    /**
     * Set by the config success callback before loads are dispatched; getVAdPosId reads it, and it
     * stays null until a config request succeeds.
     */
    private PreLoadBean preLoadBean;

    /** 单例持有者 */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized; class initialization runs once, so
         * concurrent first calls still share one instance.
         */
        private static final PreloadManager INSTANCE = new PreloadManager();

        private SingletonHolder() {}

        public static PreloadManager get() {

            return INSTANCE;
        }
    }

    /**
     * Every method on this class works on this shared instance, so its flags and queues are
     * process-wide.
     */
    public static PreloadManager getInstance() {

        return PreloadManager.SingletonHolder.get();
    }

    /**
     * Passes true, so the config result is dispatched as a preload and may end in
     * startPreloadTask.
     */
    public void preloadAds() {
        fetchPreloadConfig(true);
    }

    /**
     * Always takes the preload path, so the position-config checks in loadAdForRequest apply.
     */
    public void loadAd(AdState chain) {
        loadAdForRequest(chain, true);
    }

    /**
     * Loads one chain keyed by its sourceName; the key is held in cachedPositions until the copied
     * controller reports loaded or failed. A second request for the same key arriving in that
     * window returns early.
     */
    public void loadAdForRequest(AdState chain, boolean isPreload) {
        if (chain == null) {
            AppLogger.warn(TAG,
                    StringDecoder.emptyString(""));
            return;
        }
        String tag = chain.getPlacementId();
        String key = chain.sourceName;
        if (isPreload) {
            AppLogger.infoAtLevel(
                    StringDecoder.emptyString("") + key,
                    chain.logPrefix + StringDecoder.emptyString(""),
                    2
            );
            // The config is looked up by placement id, while dedup below uses sourceName; the two
            // can differ.
            PositionConfigBean positionConfigBean = AdPositionCache.getPositionConfig(tag);
            if (positionConfigBean != null) {

                // With a config, preloading proceeds only if auto-push on empty cache is on and
                // the chain validates; otherwise it returns before touching cachedPositions.
                if (positionConfigBean.isCacheEmptyAutoPush()) {
                    if (!chain.validateChain()) {
                        AppLogger.info(
                                StringDecoder.emptyString("") + key,
                                chain.logPrefix + StringDecoder.emptyString("")
                        );
                        return;
                    }


                } else {
                    AppLogger.info(
                            StringDecoder.emptyString("") + key,
                            chain.logPrefix + StringDecoder.emptyString("")
                    );
                    return;
                }
            } else {
                // A missing position config does not block the preload; execution falls through to
                // the dedup check.
                AppLogger.info(
                        StringDecoder.emptyString("") + key,
                        chain.logPrefix + StringDecoder.emptyString("")
                );
            }
        } else {
            // Non-preload requests skip all position-config checks.
            AppLogger.info(
                    StringDecoder.emptyString("") + key,
                    chain.logPrefix + StringDecoder.emptyString("")
            );
        }

        // 检查是否已在加载中
        if (isPositionCached(key)) {
            // Another load for this key has not reported back yet, so this request is dropped
            // rather than queued.
            AppLogger.info(
                    StringDecoder.emptyString("") + key,
                    chain.logPrefix + StringDecoder.emptyString("")
            );
            return;
        }

        // 标记并开始加载
        addCachedPosition(key);
        AppLogger.info(
                StringDecoder.emptyString("") + key,
                chain.logPrefix + StringDecoder.emptyString("")
        );


        // 复制加载控制器
        AdLoadController loadCopy = chain.getAdConfig();
        // The listener is set on a copy, so the chain's own controller keeps its listener; both
        // callbacks release the key so a later request can load again.
        AdLoadController load = AdLoadController.copyController(loadCopy);
        load.setListener(new AdListener2() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeCachedPosition(key);

            }


            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                removeCachedPosition(key);

            }
        });
        // Four outcomes: flag set with preload invalidates the loader; flag set without preload
        // completes loading; otherwise preload refreshes and a direct request starts a fresh load.
        if (loadCopy.isFlag8Set()) {
            if (isPreload) {
                load.invalidateLoader();
            } else {
                load.completeLoading();
            }
        } else {
            if (isPreload) {

                load.refreshAd();
            } else {

                load.startLoad();
            }
        }


    }

    /**
     * 请求预加载配置
     */
    public void fetchPreloadConfig(boolean isRefresh) {
        // 原子检查：防止重复请求
        if (!configRequested.compareAndSet(false, true)) {
            // The compareAndSet lets one request through; later calls return here until a failure
            // resets the flag.
            AppLogger.warn(TAG,
                    StringDecoder.emptyString(""));
            return;
        }
        // SDK state is reported only when a request actually goes out.
        AdReporter.reportSdkState();
        // 请求预加载配置
        PositionConfigLoader.getInstance(AppSdk.getAppContext())
                .fetchPreLoadConfig(new BidCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        applyPreloadBean((PreLoadBean) bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Resetting lets the next fetchPreloadConfig call retry; after success the
                        // flag stays set, so the config is applied at most once per success.
                        configRequested.set(false);
                    }

                    public void applyPreloadBean(PreLoadBean bean) {

                        // Storing first means getVAdPosId already sees the new list while loads
                        // from it are being dispatched.
                        assignPreLoadBean(bean);
                        dispatchPreloadBean(bean, isRefresh);

                    }
                });
    }

    /**
     * 处理预加载配置结果
     */
    private void handlePreloadBean(PreLoadBean bean, boolean isPreload) {
        // Nothing from the bean is applied when the SDK is not ready, including loadQueueSize and
        // the stored list dispatch.
        if (!AppSdk.isReady()) {
            AppLogger.warn(null,
                    StringDecoder.emptyString(""));
            return;
        }
        // The server value replaces the default of 3 and is also what startPreloadTask passes to
        // the high-eCPM refresh.
        loadQueueSize = bean.adLoadQueueSize;
        AppLogger.infoAtLevel(TAG,
                StringDecoder.emptyString("") + loadQueueSize, 2);
        // 原始顺序派发（按集合顺序），但用队列上限控制每次只派发前 N 个
        List<PreLoadBean.AdConfigBean> list = bean.positionList;
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.info(TAG,
                    StringDecoder.emptyString("") + String.valueOf(list));
        }
        // With nothing to load, loadingConfigs is checked at once so a preload can still start the
        // refresh.
        if (list == null || list.isEmpty()) {
            AppLogger.info(TAG,
                    StringDecoder.emptyString(""));
            // 列表为空，检查队列状态（满足条件则启动预加载）
            onPreloadQueueChecked(isPreload);

            return;
        }
        // The copy is consumed by loadConfig and later by callbacks, so the bean's own
        // positionList is left intact for getVAdPosId.
        list = new ArrayList<>(list);

        // With 5 entries and a queue size of 3, target is 3 and two entries wait in the copy; with
        // 2 entries target is 2.
        int target = Math.min(list.size(), loadQueueSize);
        for (int i = 0; i < target; i++) {
            // A single loadConfig call can consume several entries when it skips ones already
            // loading, so the copy may empty before target iterations.
            if (list.isEmpty()) return;
            loadConfig(list, list.get(0), isPreload);
        }

    }

    /**
     * 启动预加载（仅首次调用生效）
     */
    private void startPreloadTask() {
        // Only the first caller starts the refresh; isPreloadStarted reports the flag afterwards.
        if (preloadStarted.compareAndSet(false, true)) {
            AppLogger.info(TAG,
                    StringDecoder.emptyString(""));
            HighEcpmPositionManager.getInstance().startRefresh(loadQueueSize);
        }
    }

    /**
     * 加载单个广告配置
     */
    private void loadConfig(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean config, boolean isPreload) {
        // Starts one entry, or skips it and tries the next; each path removes the entry from the
        // list, which is how the list advances.
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;

        // 处理虚广告位：优先使用虚广告位 ID 作为缓存 key
        String key = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // 检查是否已在辅助管理类中加载中
        boolean loadingInActive = LoaderPool2.getRecorder().isLoading(key);
        // A load already running in LoaderPool2's recorder counts as in progress; the entry is
        // dropped and the next one tried in its place, keeping the slot filled.
        if (loadingInActive) {
            AppLogger.info(TAG,
                    StringDecoder.emptyString("") +
                            adPosId + StringDecoder.emptyString("") + vAdPosId);
            list.remove(config);
            loadFirstConfig(list, isPreload);
            return;
        }

        // 检查是否已在加载中
        if (isPositionCached(key)) {
            AppLogger.info(TAG,
                    StringDecoder.emptyString("") +
                            adPosId + StringDecoder.emptyString("") + vAdPosId);
            list.remove(config);
            loadFirstConfig(list, isPreload);
            return;
        }

        // Marked before the controller is created, so a concurrent loadAdForRequest with the same
        // key sees it as loading.
        addCachedPosition(key);

        // 创建预加载广告信息
        AdInfo3 ad1 = new AdInfo3(adPosId);
        // 创建加载控制器
        AdLoadController load = new AdLoadController(
                AppSdk.getAppContext(), ad1, new AdContainer(), new AdListener2() {

            // Both callbacks do the same work: release the key, leave loadingConfigs, start the
            // next waiting entry, then check whether the preload queue drained.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeCachedPosition(key);
                loadingConfigs.remove(config);
                AppLogger.info(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") +
                                adPosId + StringDecoder.emptyString("") + vAdPosId);
                AppLogger.info(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") + loadingConfigs.size()
                                + StringDecoder.emptyString("") + loadingConfigs.toString()

                );

                loadFirstConfig(list, isPreload);
                onPreloadQueueChecked(isPreload);

            }


            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                removeCachedPosition(key);
                loadingConfigs.remove(config);
                AppLogger.info(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") +
                                adPosId + StringDecoder.emptyString("") + vAdPosId);
                AppLogger.info(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") + loadingConfigs.size()
                                + StringDecoder.emptyString("") + loadingConfigs.toString()

                );

                loadFirstConfig(list, isPreload);
                onPreloadQueueChecked(isPreload);
            }
        });

        // 从列表中移除，添加到加载中列表
        list.remove(config);
        // The entry leaves the list and joins loadingConfigs before the load starts, so a callback
        // sees the next entry at the front and a size that includes this one.
        loadingConfigs.add(config);

        // 按是否有虚广告位选择加载方式
        if (!TextUtils.isEmpty(vAdPosId)) {
            // Entries with a virtual position id go through markLoadingDone; plain ones through
            // updateState.
            load.markLoadingDone();
        } else {

            load.updateState();
        }

        AppLogger.info(TAG,
                StringDecoder.emptyString("") +
                        adPosId + StringDecoder.emptyString("") + vAdPosId);
        AppLogger.info(TAG,
                StringDecoder.emptyString("") + loadingConfigs.size()
                        + StringDecoder.emptyString("") + loadingConfigs.toString()

        );
    }

    /**
     * 从列表中加载第一个可用配置
     */
    private void loadFirstConfig(List<PreLoadBean.AdConfigBean> list, boolean isPreload) {
        // An empty list ends the chain; no further loads start from this dispatch.
        if (!list.isEmpty()) {
            loadConfig(list, list.get(0), isPreload);
        }
    }

    /**
     * Read lock lets concurrent checks proceed; add and remove take the write lock, so each sees a
     * consistent set.
     */
    private boolean isPositionCached(String key) {
        cacheLock.readLock().lock();
        try {
            return cachedPositions.contains(key);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    private void addCachedPosition(String key) {
        cacheLock.writeLock().lock();
        try {
            cachedPositions.add(key);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    private void removeCachedPosition(String key) {
        cacheLock.writeLock().lock();
        try {
            cachedPositions.remove(key);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    public void initCache() {
        // Runs the high-eCPM config refresh at most once per instance, however often it is called.
        if (cacheInitialized.compareAndSet(false, true)) {
            AppLogger.info(TAG,
                    StringDecoder.emptyString(""));
            BottomAdPoolManager.getInstance().refreshHighEcpmConfig();
        }
    }

    /**
     * Builds show parameters for a cached controller only when its position config has
     * auto-bidding on a non-empty cache; any missing piece returns silently.
     */
    public void showCachedAd(AdLoadController cachedLoad) {
        if (cachedLoad == null) return;
        String posId = cachedLoad.getLogTag();
        PositionConfigBean cacheBean = AdPositionCache.getPositionConfig(posId);
        if (cacheBean == null) {
            return;
        }
        if (!cacheBean.isCacheNotEmptyAutoBidding()) {
            AppLogger.debug(TAG,
                    StringDecoder.emptyString(""));
            return;
        }

        String label = cachedLoad.getStateLabel();
        String source = cachedLoad.getSourceKey();

        // The clock pool is searched by label, position and source first; the recorder's cache-key
        // lookup is the fallback.
        AdLoader res = LoaderPool2.getClock().findLoaderByType(label, posId, source, false);
        if (res == null) {
            res = LoaderPool2.getRecorder().getLoader(cachedLoad.getCacheKey());
        }
        if (res == null) {
            AppLogger.debug(TAG,
                    StringDecoder.emptyString(""));
            return;
        }
        String source1 = StringDecoder.emptyString(res.isBidding() ? "" : "");

        AppLogger.info(
                StringDecoder.emptyString("") + posId,
                StringDecoder.emptyString("") + source1 +
                        StringDecoder.emptyString("") + res.getAdSource().getSourceType() +
                        StringDecoder.emptyString("") + res.getPositionId() +
                        StringDecoder.emptyString("") + res.getEcpm()
        );
        // Position, source type, eCPM, session id and priority all come from the found loader and
        // are set on a copy, leaving cachedLoad unchanged.
        AdLoadController load = AdLoadController.copyController(cachedLoad);
        AdShowParams showInfo = new AdShowParams();
        showInfo.setPositionId(res.getPositionId());
        showInfo.setSourceType(res.getAdSource().getSourceType());
        showInfo.setEcpm(res.getEcpm());
        showInfo.setSessionId(res.getStatInfo().getSessionId());
        showInfo.setPriority(res.getPriority());
        load.setShowParams(showInfo);
    }

    public void startPreload() {
        startPreloadTask();
    }

    public boolean isPreloadStarted() {
        return preloadStarted.get();
    }

    public String getVAdPosId(String adPosId) {
        // Linear scan returning the first matching entry's vAdPosId; null when no config is
        // stored, the list is empty, adPosId is empty, or nothing matches.
        if (preLoadBean == null ||
                preLoadBean.positionList == null ||
                preLoadBean.positionList.isEmpty() ||
                TextUtils.isEmpty(adPosId)) {
            return null;
        }
        for (PreLoadBean.AdConfigBean position : preLoadBean.positionList) {
            if (adPosId.equals(position.adPosId)) {
                return position.vAdPosId;
            }
        }
        return null;
    }

    private PreLoadBean assignPreLoadBean(PreLoadBean bean) {

        // Replaces any earlier bean, so lookups reflect the latest successful config.
        this.preLoadBean = bean;
        return bean;
    }

    private void dispatchPreloadBean(PreLoadBean bean, boolean isPreload) {

        handlePreloadBean(bean, isPreload);

    }

    private void onPreloadQueueChecked(boolean isPreload) {
        // Passes the flag through unchanged; only a preload dispatch can start the refresh.
        if (isPreload) {
            checkPreloadQueue(true);
        } else {
            checkPreloadQueue(false);
        }

    }

    private void checkPreloadQueue(boolean isPreload) {
        // The refresh starts only after the last in-flight preload entry finishes, since each
        // callback removes its entry before calling here.
        if (isPreload && loadingConfigs.isEmpty()) {
            startPreloadTask();
        } else if (isPreload) {
            AppLogger.debug(TAG,
                    StringDecoder.emptyString(""));
        } else {
            AppLogger.debug(TAG,
                    StringDecoder.emptyString(""));
        }
    }

    public boolean isConfigRequested() {
        // Stays true after a successful request and during one in flight; false before any request
        // or after a failure.
        return configRequested.get();
    }


}
