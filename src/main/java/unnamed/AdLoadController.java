package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and shows the ad of one ad position. {@link #load()} takes the position's config (cached, else from the
 * server through PositionConfigLoader), has AdLoaderFactory build the chains of the position's sources and starts
 * them; their results come to this controller's own listener ({@link #getAdConfigStore()}), which keeps the state
 * and tells the caller's {@link AdListener2}. No config, no source or no ad ends in {@code onAdFailed}.
 */
public class AdLoadController {
    private static final Map<String, String> STATISTICS = new ConcurrentHashMap<>();
    private static volatile int runningLoads;
    /** How long a load waits for its chains (each loader's own timeout too). */
    private static final long LOAD_TIMEOUT_MS = 5000;

    private final Context context;
    private final AdInfo3 adInfo;
    private final AdContainer container;
    private AdListener2 listener;
    private final String positionId;
    private final String logTag;
    private final AdListener3 chainListener = new ChainListener();
    private final Map<String, StatusRecord> loaderCaches = new HashMap<>();
    private final Map<String, ZoneMatcher.Candidate> bestCandidates = new HashMap<>();
    private final Map<String, Integer> loadCounts = new HashMap<>();
    private PositionConfigBean positionConfig;
    private AdState rootChain;
    private AdShowParams showParams;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;
    private boolean failed;
    private boolean shown;
    private long loadedAt;

    public AdLoadController(Context context, AdInfo3 adInfo, AdContainer container, AdListener2 listener) {
        this.context = context;
        this.adInfo = adInfo;
        this.container = container;
        this.listener = listener;
        this.positionId = adInfo != null ? adInfo.getId() : null;
        this.logTag = "AdLoadController " + positionId;
    }

    public AdInfo3 getAdInfo() {
        return adInfo;
    }

    public AdLoadController(Context context, AdInfo3 adInfo) {
        this(context, adInfo, new AdContainer(), null);
    }

    /** A controller whose listener is set afterwards (setListener). */
    public AdLoadController(Context context, AdInfo3 adInfo, AdContainer container) {
        this(context, adInfo, container, null);
    }

    /** A new controller for the same position, container and listener. */
    public static AdLoadController copyController(AdLoadController other) {
        return new AdLoadController(other.context, other.adInfo, other.container, other.listener);
    }

    // ---- load ----

    /** Starts loading the position's ad (once at a time). */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        loaded = false;
        failed = false;
        shown = false;
        runningLoads++;
        if (TextUtils.isEmpty(positionId)) {
            notifyFailed("no ad position");
            return;
        }
        if (AppSdk.getAppConfig() == null) {
            notifyFailed("ad SDK not started");
            return;
        }
        PositionConfigBean cached = AdPositionCache.getPositionConfig(positionId);
        if (cached != null) {
            buildChains(cached);
            return;
        }
        AdRequestBuilder request = AdRequestBuilder.create()
                .placementKey(positionId)
                .callback(new AdLoadCallback2() {
                    @Override
                    public void onSuccess(PositionConfigBean result) {
                        buildChains(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        notifyFailed("no config: " + code + " " + msg);
                    }
                })
                .build();
        PositionConfigLoader.getInstance(context).preloadPosition(request);
    }

    public void startLoad() {
        load();
    }

    /** Loads with the pool item's position config the tracker holds (setConfig). */
    public void setAdListener(AdEventTracker tracker) {
        if (tracker != null && tracker.getConfig() != null) {
            setConfig(tracker.getConfig(), 0L, 0L);
        }
    }

    /**
     * Loads with a position config already in hand (a high-ecpm pool item) instead of asking for one; the times
     * (when that config was requested, when it was last read locally) are the caller's bookkeeping.
     */
    public void setConfig(PositionConfigBean config, long requestTime, long localLoadTime) {
        if (loading) {
            return;
        }
        loading = true;
        loaded = false;
        failed = false;
        shown = false;
        runningLoads++;
        buildChains(config);
    }

    public void releaseAd() {
        load();
    }

    public void refreshAd() {
        loading = false;
        load();
    }

    private void buildChains(PositionConfigBean config) {
        positionConfig = config;
        if (config == null || config.isEmpty()) {
            notifyFailed("no ad source");
            return;
        }
        AdLoaderFactory.LoadRequest request = new AdLoaderFactory.LoadRequest();
        request.positionId = positionId;
        request.context = context;
        request.positionConfig = config;
        request.requestParams = this;
        request.listener = adInfo;
        request.timeoutMillis = LOAD_TIMEOUT_MS;
        AsyncExecutor.execute(() -> AdLoaderFactory.loadAds(request,
                root -> TaskRunner.runOnMain(() -> startChains(root))));
    }

    private void startChains(AdState root) {
        if (root == null) {
            notifyFailed("no loader");
            return;
        }
        rootChain = root;
        root.requestLoad();
        root.startLoaders();
    }

    private void notifyFailed(String msg) {
        TaskRunner.post(() -> chainListener.onAdFailed(msg));
    }

    // ---- show ----

    /** Shows the loaded ad in the given container (or the one given at start); without an ad the show fails. */
    public void showAdWithCallback(Activity activity, AdContainer showContainer) {
        if (showContainer != null && container != null && showContainer.getViewGroup() != null) {
            container.bind(showContainer.getViewGroup());
        }
        AdState root = rootChain;
        if (!loaded || root == null) {
            chainListener.onAdShowFailed();
            return;
        }
        shown = true;
        root.showAd(activity, 0);
    }

    public void show(Activity activity) {
        showAdWithCallback(activity, null);
    }

    // ---- state ----

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isRequesting() {
        return loading;
    }

    public boolean isActive() {
        return loading || loaded;
    }

    public boolean isRewardReady() {
        return loaded && !shown;
    }

    public boolean isPendingDisplay() {
        return loaded && !shown;
    }

    public boolean isExpired() {
        return loaded && System.currentTimeMillis() - loadedAt > 30 * 60 * 1000L;
    }

    public boolean isRestricted() {
        return failed;
    }

    public void markLoadingDone() {
        loading = false;
    }

    public void completeLoading() {
        loading = false;
    }

    public void invalidateLoader() {
        loaded = false;
        rootChain = null;
    }

    public void updateState() {
        if (rootChain != null) {
            loaded = rootChain.acquireLoader(false) != null;
        }
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void setShowParams(AdShowParams params) {
        this.showParams = params;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdPositionId() {
        return positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionConfig != null ? positionConfig.getAdPosName() : positionId;
    }

    public int getAdPositionType() {
        return positionConfig != null ? positionConfig.getAdPositionType() : 0;
    }

    public int getAdType() {
        return getAdPositionType();
    }

    public int getAdStyle() {
        return getAdPositionType();
    }

    public String getSourceId() {
        return adUnitId != null ? adUnitId : positionId;
    }

    public String getSourceKey() {
        return getSourceId();
    }

    public String getSourceName() {
        return getSourceId();
    }

    public String getGroupId() {
        return positionConfig != null ? positionConfig.getStgId() : null;
    }

    public int getPriceLevel() {
        return positionConfig != null ? positionConfig.getEcpmLimit() : 0;
    }

    public String getCacheKey() {
        return positionId;
    }

    public String getQueueKey() {
        return positionId;
    }

    public String getDiskQueueKey() {
        return "disk:" + positionId;
    }

    public String getFileQueueKey() {
        return "file:" + positionId;
    }

    public String getLoaderQueueKey() {
        return "loader:" + positionId;
    }

    public String getLogTag() {
        return logTag;
    }

    /**
     * The keys this position's loader selection looks in (AdLoaderSelector): the cache pool by the file queue key,
     * the eCPM pool by the disk queue key, the backup pool by the queue key (with the source key), the bid pool by
     * the loader queue key.
     */
    public LoaderRequest toLoaderRequest() {
        return new LoaderRequest(getFileQueueKey(), getDiskQueueKey(), getQueueKey(), getLoaderQueueKey(),
                getSourceKey(), getLogTag());
    }

    public String getSceneTag() {
        return logTag;
    }

    public String getStateLabel() {
        return loaded ? "loaded" : loading ? "loading" : failed ? "failed" : "idle";
    }

    public String getStatusText() {
        return getStateLabel();
    }

    public String getDebugState() {
        return getStateLabel();
    }

    public int getStateCode() {
        return loaded ? 1 : loading ? 2 : failed ? 3 : 0;
    }

    public int getStatusCode() {
        return getStateCode();
    }

    public Double getEcpm() {
        AdLoader best = getLoader();
        return best != null ? best.getEcpm() : null;
    }

    public AdContainer getContainer() {
        return container;
    }

    public AdContainer getAdShowCallback() {
        return container;
    }

    public AdListener3 getAdConfigStore() {
        return chainListener;
    }

    public AdState getAdSource() {
        return rootChain;
    }

    public AdState getFirstChain() {
        return rootChain;
    }

    /** The loader whose ad would be shown now, if any. */
    public AdLoader getLoader() {
        return rootChain != null ? rootChain.acquireLoader(false) : null;
    }

    public AdLoader getAvailableLoader() {
        return getLoader();
    }

    public AdLoader getCachedLoader() {
        return getLoader();
    }

    public AdLoader selectBestLoader(boolean peek, boolean demote) {
        return getLoader();
    }

    public StatusRecord getLoaderCache(String key) {
        StatusRecord record = loaderCaches.get(key);
        if (record == null) {
            record = new StatusRecord();
            loaderCaches.put(key, record);
        }
        return record;
    }

    public SessionState getStatInfo() {
        SessionState state = new SessionState();
        state.setPositionId(positionId);
        return state;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public boolean isReady(String placementKey) {
        return loaded;
    }

    public boolean isDisabled(String placementKey) {
        return false;
    }

    public boolean isIntercepted(Object reason, AdLoader loader) {
        return loader == null || !loader.isValid();
    }

    public boolean isLoaderEligible(Object reason, AdLoader loader) {
        return loader != null && loader.isValid();
    }

    public void setBestCandidate(String placementKey, ZoneMatcher.Candidate candidate) {
        bestCandidates.put(placementKey, candidate);
    }

    public void recordLoadCount(String placementKey) {
        Integer count = loadCounts.get(placementKey);
        loadCounts.put(placementKey, count == null ? 1 : count + 1);
    }

    public void recordLoader(String eventId, AdLoader loader) {
        AppLogger.debug(logTag, eventId + " " + (loader != null ? loader.getDescription() : null));
    }

    /** A loader of this position left its chain for the pool: it is no longer this position's. */
    public void releaseLoader(String placementKey, AdLoader loader) {
        if (loader != null) {
            loader.setLoadController(null, null);
        }
    }

    public void markSourceUsed(String sourceName) {
        AppLogger.debug(logTag, "source used " + sourceName);
    }

    public void reportSimple(String sourceName) {
        AppLogger.debug(logTag, "report " + sourceName);
    }

    /** Creates a loader of the position's own kind; this controller makes none outside its chains. */
    public AdLoader createLoader(String className, String placementKey, int pos) {
        return null;
    }

    /** A line of the chains' trace for this position (logged). */
    public void appendDebugLog(String line) {
        AppLogger.debug(logTag, line);
    }

    /** A list chain of the position learnt whether its bid list has a match. */
    public void updateStatus(String placementKey, boolean hasResult) {
        AppLogger.debug(logTag, placementKey + " bid list match " + hasResult);
    }

    /** A bidding chain has settled: as requestPlacement, the position has its ad or ends without one. */
    public void requestShow() {
        requestPlacement(positionId);
    }

    /** A chain (re)starts its loaders: nothing to show until it settles. */
    public void resetShow() {
        loaded = false;
    }

    /** Whether the position's config sets a price floor (its eCPM limit). */
    public boolean hasFloorPrice() {
        return getFloorPrice() != null;
    }

    /** The position's price floor, or null without one. */
    public Double getFloorPrice() {
        int limit = getPriceLevel();
        return limit > 0 ? (double) limit : null;
    }

    /** A chain of this position won with a loader: counted under the position's show-count key. */
    public void recordShowCount(String positionId) {
        AdStatsCounter.getInstance().incrementString(positionId);
    }

    /** A chain of the position settled on its ad: with preloading on, the next one is loaded. */
    public void loadNext(String placementKey) {
        if (isPreloadEnabled()) {
            refreshAd();
        }
    }

    /** The root chain of the position ran out: it has its ad or ends without one. */
    public void requestPlacement(String positionId) {
        updateState();
        if (!loaded) {
            notifyFailed("no ad");
        }
    }

    public boolean isFlag1Set() {
        return false;
    }

    public boolean isFlag8Set() {
        return false;
    }

    public boolean isFlag1024Set() {
        return false;
    }

    public int getFlagsBinary() {
        return 0;
    }

    /** The listener the chains report to: keeps the load state and tells the caller. */
    private class ChainListener extends AdListener3 {
        @Override
        public void onAdLoaded() {
            if (loading) {
                runningLoads--;
            }
            loading = false;
            loaded = true;
            loadedAt = System.currentTimeMillis();
            if (listener != null) listener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            if (!loading) {
                return;
            }
            loading = false;
            failed = true;
            runningLoads--;
            AppLogger.info(logTag, "failed: " + msg);
            if (listener != null) listener.onAdFailed(msg);
        }

        @Override
        public void onAdShown() {
            if (listener != null) listener.onAdShown();
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) listener.onAdShowFailed();
        }

        @Override
        public void onAdShowError(AdError2 error) {
            if (listener != null) listener.onAdShowError(error);
        }

        @Override
        public void onAdClicked() {
            if (listener != null) listener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            loaded = false;
            if (listener != null) listener.onAdClosed();
        }

        @Override
        public void onAdFinished() {
            if (listener != null) listener.onAdFinished();
        }

        @Override
        public void onSkip() {
            if (listener != null) listener.onSkip();
        }

        @Override
        public void onRewardEarned(AdRewardEvent event) {
            if (listener instanceof AdListener3) ((AdListener3) listener).onRewardEarned(event);
        }
    }

    /** Counts of the loads under way, sent with the config requests. */
    public static class AdStatsHelper {
        private final AdLoadController controller;

        public AdStatsHelper(AdLoadController controller) {
            this.controller = controller;
        }

        public static boolean isLoadRunning() {
            return runningLoads > 0;
        }

        public static Map<String, String> getStatistics() {
            return new HashMap<>(STATISTICS);
        }

        public static void reportStatistics(JSONObject json) {
            try {
                for (Map.Entry<String, String> e : STATISTICS.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
            } catch (JSONException ignored) {
            }
        }

        public void clearPendingLoaders() {
            if (controller != null) STATISTICS.remove(String.valueOf(controller.positionId));
        }

        public void setAdAvailable(ZoneMatcher.Candidate candidate) {
            if (controller != null && candidate != null) {
                STATISTICS.put(String.valueOf(controller.positionId), String.valueOf(candidate.start));
            }
        }

        public void updateAdPrice(double price, String loaderName, String key) {
            STATISTICS.put(key, loaderName + ":" + price);
        }

        public void resetRequestCount() {
            STATISTICS.clear();
        }
    }

    /** Whether the position has a loaded ad cached. */
    public static class CacheChecker {
        private final AdLoadController controller;

        public CacheChecker(AdLoadController controller) {
            this.controller = controller;
        }

        public boolean hasCache() {
            return controller != null && controller.loaded && !controller.shown;
        }
    }
}
