/*
 * Tracks a single ad position's load session in one AdLoadContext and hands that context to
 * ReportManager at three points: reportSession when a request starts, reportSessionSummary after a
 * load, and reportSessionDetail when an outcome is reported. A typical path is recordLoadTime →
 * ensureInitialized → prepareAndLoad → performLoad, which may start a request through
 * notifyLoadState, then fills in timing, pricing, cache and chain results. startLoad or
 * handleLoadError then records the outcome and calls handleRequestStatus, which stores a sort
 * index and may report. The initialized and loading flags decide whether a new id is made and
 * whether another load runs, and handleRequestStatus clears both when it reports. Most entry
 * points do nothing while AppSdk's config is disabled.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class PositionAdLoader {


    /**
     * Passed by onAdError so notifyLoadState never starts a request, written as the state by
     * reset, and checked as the mode value that makes unwrapAdNode look inside an
     * AdWaterfallManager.
     */
    public static final int TYPE_NONE = 0x00000000;


    public static final boolean DEBUG_ENABLED = false;

    public static final String EMPTY_STRING = StringDecoder.emptyString("");


    /**
     * The only state value for which notifyLoadState may start a request; performLoad passes it
     * before its own checks.
     */
    public static final int TYPE_PRIMARY = 0x00000001;

    /**
     * Set once here and copied into adState both by the constructor and again by
     * applyPositionConfig, so the context keeps the key even if other code changed it in between.
     */
    private final String positionKey;

    /**
     * The single mutable context that every method reads or writes and that is passed to
     * ReportManager; getState returns this same instance, so callers see later changes.
     */
    private final AdLoadContext adState;

    /**
     * Set true by initializeConfig once an id exists and cleared by handleRequestStatus when it
     * reports; ensureInitialized and performLoad read it to decide whether a new ad id must be
     * generated.
     */
    private final AtomicBoolean initialized;

    /**
     * Set true by performLoad only after its id and placement-key checks pass, and cleared
     * together with initialized on report; while both flags are true, ensureInitialized starts no
     * further load.
     */
    private final AtomicBoolean loading;

    /**
     * Null until the first enabled recordLoadTime call stores a SystemClock.uptimeMillis value;
     * recordTimestamp returns it in place of the current uptime, and reset sets it back to null.
     */
    private Long recordedTime;

    /**
     * Both flags start false, so the first enabled recordLoadTime call generates an id and then
     * loads.
     */
    public PositionAdLoader(String pkey) {
        this.positionKey = pkey;
        this.adState = new AdLoadContext();
        this.adState.setPositionKey(pkey);
        this.initialized = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
    }

    /**
     * Acts only when a config exists and AppSdk reports ready. In that case it enables the config
     * for any state, which the isEnabled checks in startLoad, startRequest and recordLoadTime
     * depend on. It starts a request only for TYPE_PRIMARY with an empty ad id. For example,
     * onAdError passes TYPE_NONE, so its only effect is enabling the config.
     */
    private void notifyLoadState(int state, String requestKey) {
        int stateCode = state;
        final long beginTime = System.currentTimeMillis();
        AdConfigProvider config = AppSdk.getAppConfig();
        if (config != null) {
            if (AppSdk.isReady()) {
                config.setEnabled(true);
                if (stateCode == TYPE_PRIMARY) {
                    if (TextUtils.isEmpty(adState.getAdId())) {
                        startRequest(requestKey);
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Resolves the load code from the chain before sending the detail report, so the report
     * carries the code for the node passed in; reportResult and handleRequestStatus both come
     * through here.
     */
    private void saveAndReport(AdState root) {
        AdState rootNode = root;
        final long beginTime = System.currentTimeMillis();
        int loadCode = resolveLoadCode(rootNode);
        adState.setLoadCode(loadCode);
        logDebug(StringDecoder.emptyString(""));
        ReportManager.reportSessionDetail(adState);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Kept separate from performLoad so that ensureInitialized has one call for both of its load
     * cases.
     */
    private void prepareAndLoad(AdLoadController controller) {
        AdLoadController controllerNode = controller;
        final long beginTime = System.currentTimeMillis();
        logDebug(StringDecoder.emptyString(""));
        performLoad(controllerNode);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }




    /**
     * Walks from the unwrapped start node up through getParent. It returns -1 for a null root. It
     * returns -2 when unwrapping yields null, when a node already has loaderChosen set, or when
     * the walk reaches the top. It returns 0 when a node is all loaded, the mode of an invalid
     * chain that has not started, or the status code of the first pending loader.
     */
    private int resolveChainResult(AdState root) {
        AdState rootNode = root;
        final long beginTime = System.currentTimeMillis();
        logDebug(StringDecoder.emptyString(""));
        // returned when the walk leaves the top of the chain
        int fallback = -1;
        if (rootNode == null) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return -1;
        }
        AdState current = unwrapAdNode(rootNode);
        int result = -2;
        if (current == null) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return -2;
        }
        while (true) {
            logDebug(StringDecoder.emptyString("") + current.getMode());
            // loaderChosen is read before anything else, so a chosen node ends the walk with the
            // -2 that result was set to.
            boolean loaded = current.loaderChosen;
            boolean available = current.isReportEnabled();
            if (loaded) {
                logDebug(StringDecoder.emptyString("") + current.getMode());
                break;
            }
            // Nodes whose report flag is enabled are only passed through; the walk moves to the
            // parent without testing load state.
            if (available) {
                if (current.getParent() == null) {
                    logDebug(StringDecoder.emptyString(""));
                    fallback = -2;
                }
                current = current.getParent();
            } else {
                // A failed validateChain counts as still loading; the all-loaded test is made
                // first so a finished chain returns 0 even if validation fails.
                boolean loading = !current.validateChain();
                boolean terminated = current.isAllLoaded();
                // A finished node counts only if the original root has started or the node itself
                // is a leaf; otherwise the walk goes on to the loading test and then the parent.
                if (terminated && (rootNode.isStarted() || current instanceof AdNodeLeaf)) {
                    result = 0;
                    logDebug(StringDecoder.emptyString("") + result);
                    break;
                }
                if (loading) {
                    // A chain that has not started reports its own mode. Example: a leaf that is
                    // not started, not all loaded and fails validateChain returns getMode().
                    if (!current.isStarted()) {
                        result = current.getMode();
                        logDebug(StringDecoder.emptyString("") + result);
                        break;
                    }
                    // With no pending loader, result keeps -2.
                    AdLoader source = current.getFirstPendingLoader();
                    if (source != null) {
                        result = source.getStatusCode();
                    }
                    logDebug(StringDecoder.emptyString("") + result);
                    break;
                }
                // A top node that is neither report-enabled nor loading ends the walk with -2,
                // without reaching the null check below.
                if (current.getParent() == null) {
                    logDebug(StringDecoder.emptyString(""));
                    break;
                }
                current = current.getParent();
            }
            // current can become null only after the report-enabled branch climbed past the top,
            // where fallback was just set to -2.
            if (current == null) {
                result = fallback;
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return result;
    }

    private void traceSection(String text) {
        final long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Returns null for a missing container; startRequest ignores an empty key, so the request key
     * already stored stays in the context.
     */
    private String getSourceKey(AdContainer container) {
        AdContainer container1 = container;
        final long beginTime = System.currentTimeMillis();
        String result = null;
        if (container1 != null) {
            result = container1.getKey();
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return result;
    }

    /**
     * The caller must pass a non-null node, since getMode is called on it; both callers check for
     * null first. A waterfall manager in mode TYPE_NONE is replaced by its currentSlot, which may
     * be null and makes callers return -2. Every other node is returned unchanged.
     */
    private AdState unwrapAdNode(AdState node) {
        AdState node1 = node;
        final long beginTime = System.currentTimeMillis();
        AdState result = node1;
        if (node1.getMode() == TYPE_NONE && node1 instanceof AdWaterfallManager) {
            result = ((AdWaterfallManager) node1).currentSlot;
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return result;
    }

    /**
     * Always stores the chain's sort index. Reporting is deferred only when status is 500, a cache
     * key exists and that loader cache is not ready; the cache is then marked visible. In that
     * deferred case both flags stay set, so ensureInitialized starts no new load. When it reports,
     * both flags are cleared first, so the next recordLoadTime generates a fresh id and loads
     * again.
     */
    private void handleRequestStatus(AdLoadController controller) {
        AdLoadController controllerNode = controller;
        final long beginTime = System.currentTimeMillis();
        // status 500 with a loader that is not ready yet holds the report back
        boolean shouldReport = true;
        if (adState.getStatus() == 500) {
            String cached = adState.getCacheKey();
            if (!TextUtils.isEmpty(cached)) {
                StatusRecord cache = controllerNode.getLoaderCache(cached);
                if (!cache.isReady()) {
                    cache.setVisible(true);
                    shouldReport = false;
                }
            }
        }
        int sortIndex = resolveChainResult(controllerNode.getAdSource());
        adState.setSortIndex(sortIndex);
        if (shouldReport) {
            loading.set(false);
            initialized.set(false);
            saveAndReport(controllerNode.getAdSource());
        } else {
            logDebug(StringDecoder.emptyString(""));
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * With both flags true it does nothing. If initialized is false it generates an id and then
     * loads. If initialized is true but loading is false it only loads.
     */
    private void ensureInitialized(AdLoadController controller) {
        AdLoadController controllerNode = controller;
        final long beginTime = System.currentTimeMillis();
        boolean inited = initialized.get();
        boolean isLoading = loading.get();
        if (!inited || !isLoading) {
            if (!inited) {
                logDebug(StringDecoder.emptyString(""));
                initializeConfig();
            } else {
                logDebug(StringDecoder.emptyString(""));
            }
            prepareAndLoad(controllerNode);
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Generates a new id on every call and overwrites any existing one, then marks initialized.
     * The id is set before the flag so that readers of the flag find an id in place.
     */
    private void initializeConfig() {
        final long beginTime = System.currentTimeMillis();
        String adId = AdIdGenerator.generateId();
        adState.setAdId(adId);
        traceSection(StringDecoder.emptyString("") + adState.getAdId());
        initialized.set(true);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    private void logDebug(String message) {
        final long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025699L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Writes state 2. The other writers use 1 in markLoaded, 3 and 4 in performLoad, and TYPE_NONE
     * in reset.
     */
    public void markLoadFailed() {
        final long beginTime = System.currentTimeMillis();
        adState.setState(2);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Cannot start a request because it passes TYPE_NONE; the request key only reaches
     * notifyLoadState, which uses it just for TYPE_PRIMARY.
     */
    public void onAdError(String requestKey) {
        String detail = requestKey;
        final long beginTime = System.currentTimeMillis();
        notifyLoadState(TYPE_NONE, detail);
        logDebug(StringDecoder.emptyString(""));
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Requires an ad id and an enabled config, and otherwise records nothing. It copies the
     * loader's eCPM range when a loader is given, marks the ad available, sets cache state 0 and a
     * 200 ms timeout, and clears the error message. handleRequestStatus then decides whether to
     * report. handleLoadError follows the same path but marks the ad unavailable.
     */
    public void startLoad(AdLoadController controller, AdLoader loader) {
        AdLoadController controllerNode = controller;
        AdLoader loaderNode = loader;
        final long beginTime = System.currentTimeMillis();
        boolean valid = (adState.getAdId() != null && AppSdk.getAppConfig().isEnabled());
        if (valid) {
            if (loaderNode != null) {
                double minEcpm = loaderNode.getEcpmInfo().getMinEcpm();
                double maxEcpm = loaderNode.getEcpmInfo().getMaxEcpm();
                adState.setMinEcpm(minEcpm);
                adState.setMaxEcpm(maxEcpm);
            }
            adState.setAvailable(true);
            adState.setCacheState(0);
            adState.setTimeoutMillis(200);
            adState.setErrorMessage("");
            logDebug(StringDecoder.emptyString(""));
            handleRequestStatus(controllerNode);
        } else {
            logDebug(StringDecoder.emptyString(""));
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * The key is used only in the log text. The method stores nothing, so repeated calls before
     * recordLoadTime each return a fresh uptime.
     */
    public long recordTimestamp(String key) {
        String timeKey = key;
        final long beginTime = System.currentTimeMillis();
        long time = recordedTime != null ?
                recordedTime :
                SystemClock.uptimeMillis();
        logDebug(StringDecoder.emptyString("") + positionKey + StringDecoder.emptyString("") + timeKey + StringDecoder.emptyString("") + time);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return time;
    }

    /**
     * notifyLoadState runs first because, for TYPE_PRIMARY with no ad id, it may call startRequest
     * and assign one. The method then returns early if there is still no id or the source has no
     * placement key, and in that case loading stays false. Otherwise it sets the load time,
     * pricing, cache state and result code, makes sure an id exists, and sends the summary report.
     */
    public void performLoad(AdLoadController controller) {
        AdLoadController controllerNode = controller;
        final long beginTime = System.currentTimeMillis();
        AdLoader loader = controllerNode.getLoader();
        AdContainer container = controllerNode.getContainer();
        String loaderKey;
        if (controllerNode.getAdSource() != null) {
            loaderKey = controllerNode.getAdSource().getPlacementKey();
        } else {
            loaderKey = "";
        }
        notifyLoadState(TYPE_PRIMARY, getSourceKey(container));
        if (adState.getAdId() == null) {
            logDebug(StringDecoder.emptyString(""));
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        if (TextUtils.isEmpty(loaderKey)) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        loading.set(true);
        long loadTime = SystemClock.uptimeMillis();
        adState.setLoadTime(loadTime);
        // The start time is set only on the first load after construction or reset, so sinceStart
        // measures from that first load; with a single load it is 0.
        if (adState.getStartTime() == null) {
            adState.setStartTime(loadTime);
        }
        long sinceStart = adState.getLoadTime() - adState.getStartTimeMillis();
        long duration = adState.getLoadDuration();
        logDebug(StringDecoder.emptyString("") + sinceStart + StringDecoder.emptyString("") + duration);
        AdPriceInfo priceInfo = controllerNode.getLoaderCache(loaderKey).getPriceInfo();
        // Price info counts only when it has a non-empty filter. Otherwise strategy mode 1 (set by
        // applyAutoStrategyFallback) gives eCPM -1 with a blank filter and author, and any other
        // mode gives eCPM 0. Example: after reset sets mode 2, a load without price info stores
        // 0.0.
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.getFilter())) {
            adState.setMinEcpm(priceInfo.getMinEcpm());
            adState.setMaxEcpm(priceInfo.getMaxEcpm());
            adState.setEcpm(priceInfo.getEcpm());
            adState.setFilter(priceInfo.getFilter());
            adState.setAuthorName(priceInfo.getAuthorName());
        } else if (adState.getStrategyMode() == 1) {
            adState.setEcpm(-1.0);
            adState.setFilter("");
            adState.setAuthorName("");
        } else {
            adState.setEcpm(0.0);
        }
        adState.setCached(false);
        // The cached flag is cleared before the check so a previous load cannot leave it set. With
        // a cache hit, state is 4 and cached is true if the controller has a loader, otherwise
        // state is 3; either way the result code is -2 and the chain is not walked.
        if (new AdLoadController.CacheChecker(controllerNode).hasCache()) {
            if (loader != null) {
                adState.setCached(true);
                adState.setState(4);
            } else {
                adState.setState(3);
            }
            adState.setResultCode(-2);
        } else {
            long resolveBegin = System.currentTimeMillis();
            int resultCode = resolveChainResult(controllerNode.getAdSource());
            adState.setResultCode(resultCode);
            long resolveTime = System.currentTimeMillis() - resolveBegin;
            logDebug(StringDecoder.emptyString("") + adState.getResultCode() + StringDecoder.emptyString("") + resolveTime + StringDecoder.emptyString(""));
        }
        // A loader tag already present (for example, one kept since the last reset) is not
        // replaced by the default.
        if (adState.getLoaderTag() == null) {
            adState.setLoaderTag(adState.getDefaultLoaderTag());
        }
        // compareAndSet makes this call generate an id only when no earlier step marked the
        // position initialized, so an id assigned by startRequest during this load is not
        // replaced.
        if (initialized.compareAndSet(false, true)) {
            logDebug(StringDecoder.emptyString(""));
            initializeConfig();
        }
        logDebug(StringDecoder.emptyString(""));
        ReportManager.reportSessionSummary(adState);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Returns the live context rather than a copy; writes made through it affect later reports.
     */
    public AdLoadContext getState() {
        final long beginTime = System.currentTimeMillis();
        AdLoadContext result = adState;
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return result;
    }

    /**
     * Copies the position's descriptive fields into the context, and the second argument is stored
     * as the extra tag. Priority comes from the last ad config item and is 0 when the list is null
     * or empty. Example: with three items, index 2 supplies getPriorityS().
     */
    public void applyPositionConfig(
            PositionConfigBean config, String authorName) {
        PositionConfigBean responseData = config;
        String channelKey = authorName;
        final long beginTime = System.currentTimeMillis();
        adState.setPositionKey(positionKey);
        adState.setAdPosName(responseData.getAdPosName());
        adState.setAdPositionType(responseData.getAdPositionType());
        adState.setAdPositionTypeName(responseData.getAdPositionTypeName());
        adState.setVAdPosId(responseData.getVAdPosId());
        adState.setVadPosName(responseData.getVadPosName());
        adState.setStgId(responseData.getStgId());
        adState.setStgName(responseData.getStgName());
        adState.setCrowdId(responseData.getCrowdId());
        adState.setExtraTag(channelKey);
        PositionConfigBean.PositionConfigItem config2 = null;
        if (responseData.getAdConfig() != null) {
            if (responseData.getAdConfig().size() > 0) {
                int lastIndex = responseData.getAdConfig().size() - 1;
                config2 = responseData.getAdConfig().get(lastIndex);
            }
        }
        int priority = 0;
        if (config2 != null) {
            priority = config2.getPriorityS();
        }
        adState.setPriority(priority);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Stored directly in the context; reset writes 0 back.
     */
    public void setRequestDelay(long timestamp) {
        long time = timestamp;
        final long beginTime = System.currentTimeMillis();
        adState.setRequestDelay(time);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Null before any id is generated; performLoad and startLoad treat null as not initialized.
     */
    public String getCurrentAdId() {
        final long beginTime = System.currentTimeMillis();
        String result = adState.getAdId();
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return result;
    }

    /**
     * Reports without touching the flags, unlike handleRequestStatus, so it does not cause a
     * reload.
     */
    public void reportResult(AdState root) {
        AdState node = root;
        final long beginTime = System.currentTimeMillis();
        logDebug(StringDecoder.emptyString(""));
        saveAndReport(node);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Written by applyAutoStrategy and applyAutoStrategyFallback when the config has ad items.
     */
    public void markLoaded() {
        final long beginTime = System.currentTimeMillis();
        adState.setState(1);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * An empty key leaves the stored request key as it was. When the config is disabled, the
     * method returns before stamping the time or generating an id. Each enabled call stamps the
     * request time, generates a new id and reports the session.
     */
    public void startRequest(String requestKey) {
        String key = requestKey;
        final long beginTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(key)) {
            adState.setRequestKey(key);
        }
        if (!AppSdk.getAppConfig().isEnabled()) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        long requestTime = SystemClock.uptimeMillis();
        adState.setLastRequestTime(requestTime);
        logDebug(StringDecoder.emptyString(""));
        initializeConfig();
        ReportManager.reportSession(adState);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Does nothing when the candidate or its key is missing, or when the context's source key is
     * non-empty and equal to the candidate key. Otherwise the key is stored as the strategy id.
     * Example: with source key "a", candidate "a" changes nothing, while candidate "b" is stored.
     */
    public void updateAdKey(ZoneMatcher.Candidate selected) {
        ZoneMatcher.Candidate candidate = selected;
        final long beginTime = System.currentTimeMillis();
        String key = null;
        if (candidate != null) {
            key = candidate.key;
        }
        if (TextUtils.isEmpty(key)) {
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        String current = adState.getSourceKey();
        if (!TextUtils.isEmpty(current)) {
            if (key.equals(current)) {
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - beginTime;
                if (spendTime > 1L * -5281 + 1753428025698L) {
                    System.out.println(spendTime + "");
                }
                return;
            }
        }
        adState.setStrategyId(key);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Does nothing while the config is disabled. Otherwise ensureInitialized may generate an id
     * and load before any time is recorded. The first call stores the current uptime in
     * recordedTime, and later calls only log against it. The channel and code arguments appear
     * only in log text.
     */
    public void recordLoadTime(AdLoadController controller, String channelKey, String code) {
        AdLoadController controllerNode = controller;
        String channelNode = channelKey;
        String codeNode = code;
        final long beginTime = System.currentTimeMillis();
        if (!AppSdk.getAppConfig().isEnabled()) {
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        ensureInitialized(controllerNode);
        if (recordedTime == null) {
            long now = SystemClock.uptimeMillis();
            logDebug(StringDecoder.emptyString("") + channelNode + StringDecoder.emptyString("") + codeNode + StringDecoder.emptyString("") + now);
            recordedTime = now;
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return;
        }
        long spendTime1 = SystemClock.uptimeMillis();
        logDebug(StringDecoder.emptyString("") + channelNode + StringDecoder.emptyString("") + codeNode + StringDecoder.emptyString("") + spendTime1 + StringDecoder.emptyString("") + recordedTime);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Error code 701 returns before any state change or report. A null error is accepted and
     * leaves the stored error code and message unchanged. Otherwise it runs the same path as
     * startLoad, but marks the ad unavailable.
     */
    public void handleLoadError(AdLoadController controller, AdLoader loader, AdError2 error) {
        AdLoadController controllerNode = controller;
        AdLoader loaderNode = loader;
        AdError2 errorNode = error;
        final long beginTime = System.currentTimeMillis();
        if (errorNode != null) {
            int code = errorNode.getCode();
            if (code == 701) {
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - beginTime;
                if (spendTime > 1L * -5281 + 1753428025698L) {
                    System.out.println(spendTime + "");
                }
                return;
            }
        }
        boolean valid = adState.getAdId() != null && AppSdk.getAppConfig().isEnabled();
        if (valid) {
            if (loaderNode != null) {
                double minEcpm = loaderNode.getEcpmInfo().getMinEcpm();
                double maxEcpm = loaderNode.getEcpmInfo().getMaxEcpm();
                adState.setMinEcpm(minEcpm);
                adState.setMaxEcpm(maxEcpm);
            }
            adState.setAvailable(false);
            if (errorNode != null) {
                adState.setErrorCode(errorNode.getCode());
                adState.setErrorMessage(errorNode.getMessage());
            }
            logDebug(StringDecoder.emptyString(""));
            handleRequestStatus(controllerNode);
        } else {
            logDebug(StringDecoder.emptyString(""));
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Sets strategy mode 0, under which performLoad falls back to eCPM 0 when it has no price
     * info. The state becomes 1 if the config has ad items and 2 if the list is null or empty.
     */
    public void applyAutoStrategy(PositionConfigBean config) {
        PositionConfigBean responseData = config;
        final long beginTime = System.currentTimeMillis();
        adState.setStrategyMode(0);
        adState.setStrategyId(responseData.getAutoStrategyId());
        adState.setAutoStrategyType(responseData.getAutoStrategyType());
        boolean hasConfig = false;
        if (responseData.getAdConfig() != null) {
            if (responseData.getAdConfig().size() > 0) {
                hasConfig = true;
            }
        }
        if (hasConfig) {
            markLoaded();
        } else {
            markLoadFailed();
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }

    /**
     * Differs from applyAutoStrategy only in setting strategy mode 1, which makes performLoad
     * store eCPM -1 and clear the filter and author when no price info applies.
     */
    public void applyAutoStrategyFallback(PositionConfigBean config) {
        PositionConfigBean responseData = config;
        final long beginTime = System.currentTimeMillis();
        adState.setStrategyMode(1);
        adState.setStrategyId(responseData.getAutoStrategyId());
        adState.setAutoStrategyType(responseData.getAutoStrategyType());
        boolean hasConfig = false;
        if (responseData.getAdConfig() != null) {
            if (responseData.getAdConfig().size() > 0) {
                hasConfig = true;
            }
        }
        if (hasConfig) {
            markLoaded();
        } else {
            markLoadFailed();
        }
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }




    /**
     * Returns -1 for a null root, -2 when unwrapping yields null, and -1 when the start node is an
     * AdChainLoader. Otherwise it climbs parents and returns the mode of the first node that is
     * sorted or has loaderChosen set. It returns -1 if a parentless node is still loading or if
     * the walk leaves the top. Example: an unsorted child under a sorted parent returns the
     * parent's mode.
     */
    public int resolveLoadCode(AdState root) {
        AdState rootNode = root;
        final long beginTime = System.currentTimeMillis();
        int result = -1;
        logDebug(StringDecoder.emptyString(""));
        if (rootNode == null) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return -1;
        }
        AdState current = unwrapAdNode(rootNode);
        if (current == null) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return -2;
        }
        if (current instanceof AdChainLoader) {
            logDebug(StringDecoder.emptyString(""));
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - beginTime;
            if (spendTime > 1L * -5281 + 1753428025698L) {
                System.out.println(spendTime + "");
            }
            return -1;
        }
        do {
            logDebug(StringDecoder.emptyString("") + current.getMode());
            // Sorted is checked before the loading test, so a sorted root still returns its mode
            // while loading.
            boolean sorted = current.isSorted();
            if (sorted) {
                result = current.getMode();
                logDebug(StringDecoder.emptyString("") + result);
                break;
            }
            boolean rootLevel = current.getParent() == null;
            boolean loading = current.isLoading();
            if (rootLevel && loading) {
                logDebug(StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();
                long spendTime = endTime - beginTime;
                if (spendTime > 1L * -5281 + 1753428025698L) {
                    System.out.println(spendTime + "");
                }
                return -1;
            }
            boolean loaded = current.loaderChosen;
            if (loaded) {
                result = current.getMode();
                break;
            }
            current = current.getParent();
        } while (current != null);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
        return result;
    }


    /**
     * Clears per-load values between loads: the delay, the recorded time, the start time and
     * loader tag, the pricing fields, sort index -1 and state TYPE_NONE. The ad id, the position
     * fields and both flags are left as they are, so the next load can reuse the current id.
     * Strategy mode 2 makes performLoad store eCPM 0 unless price info applies.
     */
    public void reset() {
        final long beginTime = System.currentTimeMillis();
        adState.setRequestDelay(0L);
        recordedTime = null;
        adState.setStrategyMode(2);
        adState.setLoaderTag(null);
        adState.setStartTime(null);
        adState.setSortIndex(-1);
        adState.setMinEcpm(0.0);
        adState.setMaxEcpm(0.0);
        adState.setEcpm(-1.0);
        adState.setAuthorName("");
        adState.setFilter("");
        adState.setState(TYPE_NONE);
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - beginTime;
        if (spendTime > 1L * -5281 + 1753428025698L) {
            System.out.println(spendTime + "");
        }
    }
}
