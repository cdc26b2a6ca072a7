/*
 * Drives ad loading for one position. The constructor hands this loader to a new
 * PositionAdManager, and tryLoadAd, also reached through isExpired, either completes loading at
 * once or queues a DelayedTask with AdConfigManager2 while configuration is missing. Completion
 * reports the match status for placementKey, resolves bids over a zero-filled per-platform map and
 * sets succeeded, which stops later attempts. While a load is queued, isExpired stores a
 * zero-valued placeholder in adResult, which flushPending publishes as the best candidate.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告加载器基类
 */
public abstract class AbstractAdLoader extends AbstractAdListLoader {

    /** 广告位配置 */
    public final PositionConfigBean positionConfig;

    /** 广告单元Key（用于日志标签） */
    /** 本实例的日志标签 */
    public String instanceTag;

    /** 竞价列表是否已经取到 */
    public boolean succeeded;

    /**
     * Assigned after the superclass constructor returns and before the constructor body runs;
     * getLogTag returns it.
     */
    public final String adUnitKey = StringDecoder.emptyString("") + LOG_TAG;

    /**
     * 构造函数
     *
     * @param pageState 页面状态
     * @param config 广告位配置
     */
    public AbstractAdLoader(PageState pageState, PositionConfigBean config) {
        super(pageState, config);
        String tag = instanceTag = StringDecoder.emptyString("");
        this.positionConfig = config;
        listController.log(tag);
        // createSource() is an overridable call made during construction, so an override runs
        // before the subclass's own fields are assigned and cannot rely on them.
        dataLoader = new PositionAdManager(this, config, pageState, createSource());
    }

    /**
     * 展示广告：与其他加载链一样由 AdSlotManager 选出加载器展示
     *
     * @param activity 页面
     * @param index    展示序号
     */
    @Override
    public void showAd(Activity activity, int index) {
        // Passes this loader, the page and the index to AdSlotManager, which does the display.
        AdSlotManager.showAd(this, activity, index);
    }

    /**
     * 竞价列表（PositionAdManager）的加载器是否按实时竞价（独占）加载
     *
     * @return 默认false
     */
    public boolean createSource() {
        // Read only once, in the constructor, so its answer is fixed for the PositionAdManager
        // built there.
        return false;
    }

    /**
     * 加载成功回调
     *
     * @param result 是否成功
     */
    private void onLoadSucceeded(Boolean result) {
        // The result argument is not read, so completion does the same work for true and false.
        // succeeded is set only after status and bids are handled, so an exception in either
        // leaves tryLoadAd free to try again.
        long startTime = System.currentTimeMillis();
        try {
            boolean hasResult = ZoneMatcher.hasMatch(getAdConfig().getAdType(), this.bidId, getSlotIndex());
            reportStatus(hasResult);

            Map<String, Double> platformMap = buildPlatformMap();
            resolveBids(platformMap, this);

            this.succeeded = true;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    /**
     * 通知旧回调结果并释放资源
     *
     * @param oldCallback 原始回调
     * @param result 加载结果
     */
    private void notifyCallback(ResultCallback<Boolean> oldCallback, Boolean result) {
        long startTime = System.currentTimeMillis();
        try {
            // The callback runs before release, so it still sees the loader's resources; if
            // onResult throws, release is skipped.
            oldCallback.onResult(result);
            release();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    /**
     * 上报广告状态
     *
     * @param hasResult 是否有匹配结果
     */
    private void reportStatus(boolean hasResult) {
        long startTime = System.currentTimeMillis();
        try {
            if (getAdConfig() != null) {
                getAdConfig().updateStatus(placementKey, hasResult);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    /**
     * 构建平台映射，每个平台初始值为 0
     *
     * @return 平台映射
     */
    private Map<String, Double> buildPlatformMap() {
        long startTime = System.currentTimeMillis();
        try {
            Map<String, Double> platformMap = new HashMap<>();
            // One 0.0 entry per platform; items sharing a platform collapse into one key, and a
            // missing config yields an empty map.
            if (positionConfig != null && positionConfig.getAdConfig() != null) {
                for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                    platformMap.put(item.getAdPlatform(), 0.0d);
                }
            }
            return platformMap;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        try {
            super.destroy();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isLoadable() {
        long startTime = System.currentTimeMillis();
        try {
            // Loadable when no results exist yet or every stored candidate is null. Example: {a:
            // null, b: null} gives true with a warning; {a: null, b: c} gives false.
            if (resultMap != null && resultMap.size() != 0) {
                boolean allEmpty = true;
                for (ZoneMatcher.Candidate candidate : resultMap.values()) {
                    if (candidate != null) {
                        allEmpty = false;
                        break;
                    }
                }
                if (allEmpty) {
                    AppLogger.warn(logTag, StringDecoder.emptyString(""));
                }
                return allEmpty;
            }
            return true;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        try {
            super.release();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    /**
     * 尝试加载广告
     *
     * @return true 表示正在等待配置，否则 false
     */
    public boolean tryLoadAd() {
        long startTime = System.currentTimeMillis();
        try {
            // A cache hit ends the attempt before mode or succeeded are checked.
            if (new AdLoadController.CacheChecker(adConfig).hasCache()) {
                return false;
            }
            // Only mode 1 loads, and only until succeeded is set, so calls after a completed load
            // return false without doing any work.
            if (this.mode != 1 || this.succeeded) {
                return false;
            }

            AppLogger.debug(this.logTag, this.logPrefix + StringDecoder.emptyString(""));

            // Every completion passes through here into onLoadSucceeded; both failure variants do
            // nothing, leaving succeeded false.
            final ResultCallback<Boolean> oldCallback = new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean r) {
                    onLoadSucceeded(r);
                }

                @Override
                public void onSuccess(Boolean r) {
                    onResult(r);
                }

                @Override
                public void onFailure(Integer code) {
                }

                @Override
                public void onFailure() {
                    onFailure(0);
                }
            };
            Library eventIds = AdPositionCache.getEventConfig();
            // Queues only when no event config is cached and AdConfigManager2 is not ready;
            // otherwise loading completes synchronously below.
            if (eventIds == null && !AdConfigManager2.getInstance().isReady()) {
                ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        // The queued path also releases the loader after completion, which the
                        // synchronous path does not.
                        notifyCallback(oldCallback, result);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        onResult(result);
                    }

                    @Override
                    public void onFailure(Integer code) {
                    }

                    @Override
                    public void onFailure() {
                        onFailure(0);
                    }
                };
                CallbackWrapper<Boolean> newCallback = new CallbackWrapper<>(callback);
                final DelayedTask<CallbackWrapper<Boolean>> delayedTask = new DelayedTask<>(newCallback, 60, Boolean.FALSE);
                // When its action runs, the task removes itself from AdConfigManager2, so it does
                // not stay registered.
                delayedTask.setAction(() -> {
                    long lambdaStart = System.currentTimeMillis();
                    try {
                        AdConfigManager2.getInstance().removeTask(delayedTask);
                    } finally {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1753428020344L) System.out.println(lambdaElapsed + "");
                    }
                });
                AdConfigManager2.getInstance().addTask(delayedTask);
                return true;
            }

            boolean isLoaded = (eventIds != null);
            // With the manager ready but no event config, false is passed, yet onLoadSucceeded
            // still runs because it ignores the flag.
            oldCallback.onResult(isLoaded);
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    @Override
    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        try {
            return adUnitKey;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    /** 缓存的广告结果 */
    public ZoneMatcher.Candidate adResult;

    /**
     * Publishes adResult for placementKey, whatever isExpired or other code last stored there,
     * possibly null; nothing is published without an ad config.
     */
    @Override
    public void flushPending() {
        long startTime = System.currentTimeMillis();
        try {
            if (getAdConfig() != null) {
                getAdConfig().setBestCandidate(placementKey, adResult);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        try {
            // Calling isExpired may start or queue a load through tryLoadAd. While queued, a
            // placeholder with the bid id and zero values is stored and the loader counts as
            // expired; otherwise the superclass decides.
            if (tryLoadAd()) {
                adResult = ZoneMatcher.Candidate.create(bidId, 0.0d, 0.0d, StringDecoder.emptyString(""));
                return true;
            }
            return super.isExpired();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020344L) System.out.println(elapsed + "");
        }
    }
}
