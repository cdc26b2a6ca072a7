/*
 * Runs one ad position-config request for a waterfall and routes its result into showing or
 * refreshing ads. startRequest lets only the first call through, collects the best price per
 * position from the loader chain and reports the top bid. It then arms a timeout on the shared
 * message handler and sends a request whose callback is this object. onSuccess and onFail both
 * cancel the timeout first, and once the timeout has fired every later result is ignored. A
 * processed result ends in showAd, which releases the parent manager when a config was stored, or
 * otherwise resets the waterfall flags and refreshes.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制类，负责加载广告并处理加载结果
 */
public class AdLoadController2 implements AdStrategy, AdLoadCallback2 {

    /**
     * Delay in milliseconds passed to postDelayed for the timeout task in startRequest.
     */
    public static final int TIMEOUT_MS = 5000;                // 默认 5 秒超时

    private final String logTag;
    /**
     * Shared waterfall state: the loader chain, the message handler, the parent manager and the
     * flags that this controller reads and writes.
     */
    private final AdWaterfallManager adContext;
    /**
     * Same object as adContext.adConfig. When it is null, onFail returns before reporting and
     * before showAd.
     */
    private final AdLoadController eventTracker;                   // 用于统计上报

    /**
     * Assigned only in canProceed from adContext.logPrefix and used as the prefix of every log
     * line here, so logs written before canProceed start with "null".
     */
    private String requestTag;
    /**
     * Uptime in milliseconds, stamped in dispatchRequest. It is the start of the load duration in
     * onSuccess and the start time of the failure report in onFail.
     */
    private long lastRequestTime;

    // 锁避免重复加载（原子标志）
    private final AtomicBoolean loading;

    // 运行标志
    private volatile boolean adReady;
    /**
     * Set only by timeoutTask and never cleared, so after the timeout fires, this instance drops
     * all later onSuccess and onFail calls.
     */
    private volatile boolean timeoutElapsed;

    // 超时任务：调用 onLoadFailed 后置 timeoutElapsed 标志，后续结果不再处理
    private final Runnable timeoutTask;

    public AdLoadController2(AdWaterfallManager adContext) {
        this.adContext = adContext;
        this.logTag = adContext.logTag;
        this.eventTracker = adContext.adConfig;
        this.loading = new AtomicBoolean(false);
        this.timeoutElapsed = false;

        // onFail runs while timeoutElapsed is still false, so the timeout failure itself is
        // reported and reaches showAd. The flag is set only afterwards, to block any late result.
        this.timeoutTask = () -> {
            // 耗时统计：阈值极大，实际不会输出
            long startTime = System.currentTimeMillis();
            // 超时后仍走失败逻辑，但显式打标记，确保后续不重复处理
            onFail(500, StringDecoder.decode(""));
            timeoutElapsed = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
        };
    }

    /**
     * Returns an empty string when the map is null or logging is off, so JSON serialization costs
     * nothing unless logs are written.
     */
    private String toJson(Map<?, ?> map) {
        long startTime = System.currentTimeMillis();
        String ret = "";
        if (map != null && AppLogger.isLoggingEnabled()) {
            ret = JSON.toJSONString(map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    /**
     * 判断是否已有可展示的广告数据
     */
    private boolean isAdReady() {
        long startTime = System.currentTimeMillis();
        // adReady is written only in onSuccess, after a config has been stored on an AdNodeLeaf
        // parent.
        boolean ready = adReady;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
        return ready;
    }

    /**
     * 上报最高出价
     */
    private void reportBid(double price, String loaderName, String key) {
        long startTime = System.currentTimeMillis();
        // A new AdStatsHelper wraps eventTracker on each call and records the price with the
        // position id and the placement key.
        AdLoadController.AdStatsHelper helper = new AdLoadController.AdStatsHelper(eventTracker);
        helper.updateAdPrice(price, loaderName, key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 遍历 Loaders，收集每个 key 的最高价格，并上报最高出价
     */
    private Map<String, Double> collectPrices() {
        // Walks the loader chain from headLoader through getNextLoader. A loader counts only when
        // it is available or pending, and it offers its price only when it is ready or has
        // succeeded, otherwise -1. Example: A(pos x, ready, 2.0), B(pos x, pending), C(pos y,
        // ready, 3.5) gives {x=2.0, y=3.5} and reports 3.5 for y.
        long startTime = System.currentTimeMillis();
        Map<String, Double> array = new HashMap<>();

        double topPrice = 0;
        AdLoader p = adContext.headLoader;

        String key = StringDecoder.decode("");
        AdLoader tempLoader;
        while (p != null) {
            tempLoader = p;
            // The next link is read before the current loader is examined, so the walk proceeds
            // the same way whether or not the current loader is used.
            p = p.getNextLoader();
            if (tempLoader.isAvailable() || tempLoader.isPending()) {

                String posKey = tempLoader.getPositionId();

                double price = (tempLoader.isReady() || tempLoader.loadSucceeded) ? tempLoader.getPrice() : -1;

                double itemPrice = array.containsKey(posKey) ? array.get(posKey) : -1;

                // The first loader seen for a position is stored even at -1, so every eligible
                // position appears in the map. Later loaders replace it only with a strictly
                // higher price.
                if (!array.containsKey(posKey)) {
                    array.put(posKey, price);
                } else if (price > itemPrice) {
                    array.put(posKey, price);
                }

                // topPrice starts at 0, so only positive prices pick a key. With none, 0 is
                // reported with the initial key, and on ties the earlier loader's position is
                // kept.
                if (price > topPrice) {
                    topPrice = price;
                    key = posKey;
                }
            }
        }

        reportBid(topPrice, key, adContext.placementKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
        return array;
    }


    /**
     * Called from showAd when the parent is not released, and from canProceed.
     */
    private void markFinished() {
        long startTime = System.currentTimeMillis();
        adContext.isSlotEmpty = true;
        adContext.isWaterfallMode = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * onFinish 执行实际加载
     */
    private void beginLoad() {
        // Reached through the Runnable from getFinishTask. It enables caching, then defers to
        // startRequest, which ignores all calls after the first.
        long startTime = System.currentTimeMillis();
        adContext.isCacheEnabled = true;
        AppLogger.info(logTag, requestTag + StringDecoder.decode(""));
        startRequest();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 响应 onLoadFailed 广告加载失败结果
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(logTag, requestTag + StringDecoder.decode("") + errorCode
                + StringDecoder.decode("") + errorMsg);

        // 已超时或已完成
        adContext.messageHandler.removeCallbacks(timeoutTask);
        // When eventTracker reports it is still requesting, the failure is neither reported nor
        // shown, and the timeout has already been cancelled above.
        if (timeoutElapsed || eventTracker == null || eventTracker.isRequesting()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Uses the same uptime clock as lastRequestTime, so the session's start and expire times
        // can be compared directly.
        long now = SystemClock.uptimeMillis();
        SessionState session = new SessionState();
        session.setIndex(eventTracker.hashCode());
        session.setPlacementKey(adContext.placementKey);
        session.setLogTag(eventTracker.getLogTag());
        session.setStartTime2(lastRequestTime);
        session.setExpireTime(now);
        session.setRedirectUrl(StringDecoder.decode(""));
        session.setLevel2(errorCode);
        session.setSuffix(errorMsg);
        session.setDescription(StringDecoder.decode(""));
        session.setFlagsBinary(eventTracker.getFlagsBinary());
        session.setLevel(4);

        ReportManager.reportStub(session);

        showAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Runnable getFinishTask() {
        long startTime = System.currentTimeMillis();
        // A method reference bound to this instance, so running it later calls beginLoad on this
        // controller.
        Runnable task = this::beginLoad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
        return task;
    }

    /**
     * 准备展示：选择最佳 Loader，记录是否选中并安排刷新
     */
    @Override
    public void prepareShow() {
        long startTime = System.currentTimeMillis();
        // When no ready loader is found, the head is cleared. scheduleRefresh is called in both
        // cases.
        AdLoader pickLoader = adContext.findBestReadyLoader();
        adContext.loaderChosen = pickLoader != null;
        if (!adContext.loaderChosen) {
            adContext.clearHead(true);
        }
        adContext.scheduleRefresh();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void showAd() {
        long startTime = System.currentTimeMillis();
        // Releases the parent only when a parent exists and onSuccess has stored a config. Every
        // other case resets loaderChosen, marks the slot finished and refreshes.
        if (adContext.parentManager != null && isAdReady()) {
            AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
            adContext.parentManager.release();
        } else {
            // The two log lines separate the case of a missing config from the case of a missing
            // parent.
            if (!isAdReady()) {
                AppLogger.info(logTag, requestTag + StringDecoder.decode(""));
            } else {
                AppLogger.info(logTag, requestTag + StringDecoder.decode(""));
            }

            adContext.loaderChosen = false;
            markFinished();

            // With configEnabled set, a refresh is scheduled; otherwise refreshAds is called
            // directly.
            if (adContext.configEnabled) {
                adContext.scheduleRefresh();
            } else {
                adContext.refreshAds();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 响应广告位配置加载结果
     */
    @Override
    public void onSuccess(PositionConfigBean data) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));

        // 超时处理，不在处理广告数据

        adContext.messageHandler.removeCallbacks(timeoutTask);

        // 已超时或已完成
        if (timeoutElapsed) {
            AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A null bean or an empty ad config list is handled as a failure with code -500.
        if (data == null || data.getAdConfig() == null || data.getAdConfig().size() == 0) {
            AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
            onFail(-500, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // instanceof is also false for a null parent, so a missing parent takes the same -500
        // failure path.
        if (!(adContext.parentManager instanceof AdNodeLeaf)) {
            AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
            onFail(-500, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
        // Set before showAd so that showAd takes the release branch.
        adReady = true;

        // Example: a request stamped at uptime 10000 and a success at 10800 gives a load duration
        // of 800 ms.
        long loadTime = SystemClock.uptimeMillis() - lastRequestTime;
        // 配置数据加载时间
        AdNodeLeaf parent = (AdNodeLeaf) adContext.parentManager;
        parent.setLoadDuration(loadTime);
        parent.setPositionConfig(data);

        showAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }


    // 收集竞价数据、启动超时任务并发起请求（只执行一次）
    @Override
    public void startRequest() {
        long startTime = System.currentTimeMillis();
        // The flag is never cleared, so only the first call per instance collects prices and sends
        // a request.
        if (!loading.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        Map<String, Double> map = collectPrices();
        //重置异常统计类
        AdLoadController.AdStatsHelper helper = new AdLoadController.AdStatsHelper(adContext.adConfig);
        // adContext.adConfig is the same object as eventTracker, so this resets the counters that
        // onFail later reads through it.
        helper.resetRequestCount();
        //5秒后超时处理
        adContext.messageHandler.postDelayed(timeoutTask, TIMEOUT_MS);

        dispatchRequest(map, this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }


    @Override
    public void startIfIdle() {
        long startTime = System.currentTimeMillis();
        // isLoadEnabled works as a one-way gate. Only the call that finds it false starts a
        // request.
        if (!adContext.isLoadEnabled) {
            adContext.isLoadEnabled = true;
            AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
            startRequest();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    // 携带竞价数据发起广告位配置请求

    public void dispatchRequest(Map<String, Double> curPrices, AdLoadCallback2 cb) {
        long startTime = System.currentTimeMillis();
        // The price map is logged only when the feature is on. toJson also returns an empty string
        // while logging is off.
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.debug(logTag, requestTag + StringDecoder.decode("") + toJson(curPrices));
        }

        AdRequestBuilder request = AdRequestBuilder.create()
                .unitId(adContext.unitId)
                .placementId(adContext.placementId)
                .placementKey(adContext.placementKey)
                .slotIndex(adContext.getSlotIndex())
                .ecpm(adContext.adConfig.getEcpm())
                .statusCode(adContext.adConfig.getStatusCode())
                .requestCount(1)
                .prices(curPrices)
                .callback(cb)
                .build();
        // Stamped immediately before the request is handed to the loader, so the load duration
        // covers only the request.
        lastRequestTime = SystemClock.uptimeMillis();
        PositionConfigLoader.getInstance(adContext.context).preloadPosition(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean canProceed() {
        long startTime = System.currentTimeMillis();
        // Must run before the other methods log, because it sets the tag they print.
        requestTag = adContext.logPrefix;

        // A missing parent marks the slot finished but does not stop the check below.
        if (adContext.parentManager == null) {
            markFinished();
        }
        AppLogger.debug(logTag, requestTag + StringDecoder.decode(""));
        // When every loader is done, the slot is finished and shown, and false tells the caller
        // not to proceed. Otherwise it returns true.
        boolean allReady = adContext.checkAllLoadersDone();
        if (allReady) {
            AppLogger.info(logTag, requestTag + StringDecoder.decode(""));
            markFinished();
            showAd();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020362L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020362L) {
            System.out.println(elapsed + "");
        }
        return true;
    }
}
