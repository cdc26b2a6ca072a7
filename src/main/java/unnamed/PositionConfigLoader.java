/*
 * Loads ad position configuration and hands it to callbacks, either from a local preset holder or
 * through remote calls made by AdConfigBidService. Position requests flow through preloadPosition:
 * a successful bean goes through loadPositionBean and loadBean, and a failed request goes through
 * handleLoadError, which may fall back to a stored or preset bean. Before a bean reaches its
 * callback, loadBean and applyItemConfigs copy the parent's identifiers and limits into every ad
 * and bid item. The high-eCPM and preload configs are parsed with fastjson on AsyncExecutor and
 * delivered on the main thread through TaskRunner.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance; every public fetch method is asynchronous
 * and reports only through its callback.
 */
public class PositionConfigLoader {
    private static final String logTag = StringDecoder.emptyString("");
    private static volatile PositionConfigLoader instance;
    /**
     * Kept as the application context so the long-lived singleton does not hold a reference to
     * whatever shorter-lived context the first caller passed in.
     */
    private final Context appContext;
    /**
     * Issues every remote request in this class; each request takes a success listener and an
     * error listener.
     */
    private final AdConfigBidService remoteApi;
    private final StrategyHolder strategyHolder;

    private PositionConfigLoader(Context context) {
        this.appContext = context.getApplicationContext();
        this.remoteApi = new AdConfigBidService(this.appContext);
        this.strategyHolder = new StrategyHolder();
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. Only the first
     * caller's context is used, and later calls ignore their argument.
     */
    public static PositionConfigLoader getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            PositionConfigLoader result;
            if (instance == null) {
                synchronized (PositionConfigLoader.class) {
                    if (instance == null) {
                        instance = new PositionConfigLoader(context);
                    }
                }
            }
            result = instance;
            return result;
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Success hands the JSON to handleConfigResponse for background parsing. Failure passes the
     * error's message, which may be null, straight to the callback without any local fallback.
     */
    public void fetchHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> callback) {
        long startTime = System.currentTimeMillis();
        try {
            this.remoteApi.postJson(
                jsonObject -> handleConfigResponse(callback, jsonObject),
                error -> {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        callback.onFail(error.getMessage());
                    } finally {
                        long t = System.currentTimeMillis() - startTime2;
                        if (t > 1753428020199L) {
                            System.out.println(t + "");
                        }
                    }
                });
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Moves the fastjson parse off the thread the response arrived on; parseHighEcpmConfig later
     * posts the result back to the main thread.
     */
    private void handleConfigResponse(BidCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            AsyncExecutor.execute(() -> parseHighEcpmConfig(response, callback));
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * A preset bean is used only when its holder is enabled and holds a bean; otherwise the config
     * is requested remotely. Both paths end in the same onSuccess listener, so a preset bean
     * passes through loadPositionBean exactly like a remote one.
     */
    public void preloadPosition(AdRequestBuilder request) {
        long startTime = System.currentTimeMillis();
        try {
            Callbacks.Listener<PositionConfigBean> onSuccess = bean -> loadPositionBean(request, bean);
            Callbacks.ErrorListener onError = error -> handleLoadError(request, error);
            PositionConfigHolder holder = FeatureSwitch.getInstance().getPositionHolder(request.getPositionId(), request.getAdSourceId());
            PositionConfigBean bean;
            // Because of the short-circuit, getBean is called only for an enabled holder, and bean
            // stays unassigned otherwise.
            if (holder.enabled && (bean = holder.getBean()) != null) {
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + request.getPositionId() + StringDecoder.emptyString(""));
                bean.setUseLocalStgReason(StringDecoder.emptyString(""));
                // Marking the bean as preset cache makes canFetchRemote return false later, so
                // this bean is stored through putPositionConfig rather than savePositionConfig.
                bean.setUsePresetCache(true);
                onSuccess.onResponse(bean);
            } else {
                this.remoteApi.requestConfigAsync(request, onSuccess, onError);
            }
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Returns false when any one of three flags blocks it: the bean uses a pre-strategy, it is a
     * bid strategy but the request lists no bid types, or it came from the preset cache. For
     * example, a bid-strategy bean with an empty bidTypes list gives missingBidTypes true, so the
     * result is false.
     */
    private boolean canFetchRemote(AdRequestBuilder request, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            boolean allowed = true;
            boolean missingBidTypes = bean.isBidStrategy() && (request.getBidTypes() == null || request.getBidTypes().size() == 0);
            boolean usePreStg = bean.isUsePreStg();
            boolean usePresetCache = bean.isUsePresetCache();
            if (usePreStg || missingBidTypes || usePresetCache) {
                allowed = false;
            }
            // Only the pre-strategy and missing-bid-type cases are logged; a rejection caused
            // solely by the preset-cache flag produces no log line.
            if (AppLogger.isLoggingEnabled() && !allowed) {
                if (usePreStg) {
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + request.getPositionId() + StringDecoder.emptyString(""));
                } else if (missingBidTypes) {
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + request.getPositionId() + StringDecoder.emptyString(""));
                }
            }
            return allowed;
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Marks the position, records its type, optionally swaps in the stored config, then lets
     * loadBean fill the items. The anonymous callback decides how the final bean is cached before
     * forwarding the outcome to the request's own callback.
     */
    private void loadPositionBean(AdRequestBuilder request, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            // Runs on every successful response, before any validation of the bean.
            AdPositionCache.addBlockedPosition(request.getPositionId());
            // A type of zero or below is not recorded.
            if (bean.getAdPositionType() > 0) {
                SynchronizedSets.addInt(bean.getAdPositionType());
            }
            PositionConfigBean cached = null;
            // A bean arriving here came from the remote response or the preset holder, so the
            // local-cache flag is cleared; handleLoadError is the path that sets it to true.
            bean.setLocalCacheConfig(false);
            // A pre-strategy bean is replaced by the locally stored config when one exists
            if (bean.isUsePreStg()) {
                AppLogger.debugAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + request.getPositionId(), 2);
                cached = AdPositionCache.loadPositionConfig(request.getPositionId());
                if (cached != null) {
                    if (AppSdk.isFeatureEnabled()) {
                        AppLogger.debugAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + JSON.toJSONString(cached), 2);
                    }
                    cached.setUseLocalStgReason(StringDecoder.emptyString(""));
                }
            }
            // The stored config wins over the received bean only when the pre-strategy lookup
            // found one; otherwise the received bean is loaded.
            loadBean(request, new AdLoadCallback2() {
                @Override
                public void onSuccess(PositionConfigBean result) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        if (result != null) {
                            // The outcome of canFetchRemote on the final bean selects the storage
                            // call: allowed beans go to savePositionConfig, while pre-strategy,
                            // bid-type-less or preset beans go to putPositionConfig.
                            if (canFetchRemote(request, result)) {
                                AppLogger.debugAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + request.getPositionId() + StringDecoder.emptyString(""), 2);
                                AdPositionCache.savePositionConfig(request.getPositionId(), result);
                            } else {
                                AdPositionCache.putPositionConfig(request.getPositionId(), result);
                            }
                        }
                        // A request without a callback still gets its config cached but receives
                        // no notification.
                        if (request.getCallback() != null) {
                            request.getCallback().onSuccess(result);
                        }
                    } finally {
                        long t = System.currentTimeMillis() - startTime2;
                        if (t > 1753428020199L) {
                            System.out.println(t + "");
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        if (request.getCallback() != null) {
                            request.getCallback().onFail(code, msg);
                        }
                    } finally {
                        long t = System.currentTimeMillis() - startTime2;
                        if (t > 1753428020199L) {
                            System.out.println(t + "");
                        }
                    }
                }
            }, cached != null ? cached : bean);
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020200L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Shared by the success path and the error fallback. The algorithm-strategy manager is
     * prepared even when the callback is null, but item filling and notification happen only when
     * a callback exists.
     */
    private void loadBean(AdRequestBuilder request, AdLoadCallback2 callback, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean != null && bean.isAlgStrategy()) {
                AlgStrategyManager.getInstance().prepare();
            }
            if (callback != null) {
                // A null or empty bean yields onFail with code -1.
                if (bean != null && !bean.isEmpty()) {
                    // A missing IP is filled with the config id from AdConfigManager before items
                    // are filled, so every item inherits that value too.
                    if (TextUtils.isEmpty(bean.getIp())) {
                        bean.setIp(AdConfigManager.getInstance().getConfigId());
                    }
                    // Ad and bid item lists are filled the same way, so both carry identical
                    // parent metadata.
                    applyItemConfigs(request.getProductId(), request.getPositionId(), bean, bean.getAdConfig());
                    applyItemConfigs(request.getProductId(), request.getPositionId(), bean, bean.getBidConfigs());
                    callback.onSuccess(bean);
                    return;
                }
                callback.onFail(-1, StringDecoder.emptyString(""));
            }
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Overwrites each item's position, strategy, module, limit and flag fields with the parent's
     * values plus the supplied product and position ids. A null list is a no-op, and an empty list
     * leaves nothing to change.
     */
    private void applyItemConfigs(String adProductId, String adPositionId, PositionConfigBean parent, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long startTime = System.currentTimeMillis();
        try {
            if (items == null) {
                return;
            }
            for (PositionConfigBean.PositionConfigItem item : items) {
                item.setVAdPosId(parent.getVAdPosId());
                item.setVadPosName(parent.getVadPosName());
                item.setAdProductID(adProductId);
                item.setAdPositionID(adPositionId);
                item.setStgId(parent.getStgId());
                item.setStgName(parent.getStgName());
                item.setCrowdId(parent.getCrowdId());
                item.setModuleId(parent.getModuleId());
                item.setModuleName(parent.getModuleName());
                item.setCpAdPosId(parent.getCpAdPosId());
                item.setAdPosName(parent.getAdPosName());
                item.setAdPositionType(parent.getAdPositionType());
                item.setAdPositionTypeName(parent.getAdPositionTypeName());
                // The parent's show limit becomes the item's maximum show count.
                item.setMaxShowCount(parent.getShowLimit());
                item.setEcpmLimit(parent.getEcpmLimit());
                item.setMuted(parent.getMuted());
                item.setIp(parent.getIp());
                item.setAutoStrategyId(parent.getAutoStrategyId());
                item.setAutoStrategyType(parent.getAutoStrategyType());
                item.setBidStrategyType(parent.getBidStrategyType());
                item.setUsePresetCache(parent.isUsePresetCache());
                item.setUseLocalStgReason(parent.getUseLocalStgReason());
            }
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Pool configs have no separate position ids, so the pool id is written into both position-id
     * fields and passed as the item position id, with a null product id. A null list is skipped.
     */
    private void applyPoolConfigs(List<? extends PositionConfigBean> poolConfigs) {
        long startTime = System.currentTimeMillis();
        try {
            if (poolConfigs == null) {
                return;
            }
            for (PositionConfigBean pool : poolConfigs) {
                pool.setCpAdPosId(pool.getAdPoolId());
                pool.setVAdPosId(pool.getAdPoolId());
                pool.setAdPosName(pool.getAdPoolName());
                applyItemConfigs(null, pool.getAdPoolId(), pool, pool.getAdConfig());
                applyItemConfigs(null, pool.getAdPoolId(), pool, pool.getBidConfigs());
            }
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Both a missing mappings array and a transport error end in onFail(null), so the callback
     * cannot tell the two apart.
     */
    public void fetchAdProdIdMappings(final BidCallback<List<AdProdID2PosAdIDBean>> callback) {
        long startTime = System.currentTimeMillis();
        try {
            this.remoteApi.postEvent(
                jsonObject -> {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        // optJSONArray returns null when the key is absent or holds a non-array
                        // value, which sends the callback down the failure path.
                        JSONArray mappings = jsonObject.optJSONArray(StringDecoder.emptyString(""));
                        if (mappings == null) {
                            callback.onFail(null);
                        } else {
                            // fastjson parses the array's text into a list of mapping beans.
                            callback.onSuccess(JSON.parseArray(mappings.toString(), AdProdID2PosAdIDBean.class));
                        }
                    } finally {
                        long t = System.currentTimeMillis() - startTime2;
                        if (t > 1753428020200L) {
                            System.out.println(t + "");
                        }
                    }
                },
                error -> {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        callback.onFail(null);
                    } finally {
                        long t = System.currentTimeMillis() - startTime2;
                        if (t > 1753428020200L) {
                            System.out.println(t + "");
                        }
                    }
                });
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Runs on the AsyncExecutor thread. Each of the four pool lists is filled through
     * applyPoolConfigs, and the result is then posted to the main thread.
     */
    private void parseHighEcpmConfig(JSONObject response, BidCallback<HighEcpmPositionConfigBean> callback) {
        long startTime = System.currentTimeMillis();
        try {
            // If fastjson yields null, the pool filling is skipped but onSuccess is still called
            // with null, so the callback must accept a null bean.
            HighEcpmPositionConfigBean bean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
            if (bean != null) {
                applyPoolConfigs(bean.poolConfigs);
                applyPoolConfigs(bean.errorPoolConfigs);
                applyPoolConfigs(bean.bottomAdPoolConfigs);
                applyPoolConfigs(bean.errorBottomAdPoolConfigs);
            }
            TaskRunner.runOnMainThread(() -> {
                long startTime2 = System.currentTimeMillis();
                try {
                    callback.onSuccess(bean);
                } finally {
                    long t = System.currentTimeMillis() - startTime2;
                    if (t > 1753428020199L) {
                        System.out.println(t + "");
                    }
                }
            });
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Parsing happens on AsyncExecutor and delivery on the main thread. A null parse result
     * becomes onFail, unlike fetchHighEcpmConfig, which passes null to onSuccess.
     */
    public void fetchPreLoadConfig(final BidCallback<PreLoadBean> callback) {
        long startTime = System.currentTimeMillis();
        try {
            this.remoteApi.postStats(jsonObject -> {
                long startTime2 = System.currentTimeMillis();
                try {
                    AsyncExecutor.execute(() -> {
                        long startTime3 = System.currentTimeMillis();
                        try {
                            // The response's text form is parsed again by fastjson into the
                            // preload bean.
                            PreLoadBean bean = JSON.parseObject(jsonObject.toString(), PreLoadBean.class);
                            TaskRunner.runOnMainThread(() -> {
                                long startTime4 = System.currentTimeMillis();
                                if (bean != null) {
                                    callback.onSuccess(bean);
                                    long t = System.currentTimeMillis() - startTime4;
                                    if (t > 1753428020199L) {
                                        System.out.println(t + "");
                                    }
                                    return;
                                }
                                callback.onFail(StringDecoder.emptyString(""));
                                long t2 = System.currentTimeMillis() - startTime4;
                                if (t2 > 1753428020200L) {
                                    System.out.println(t2 + "");
                                }
                            });
                        } finally {
                            long t = System.currentTimeMillis() - startTime3;
                            if (t > 1753428020199L) {
                                System.out.println(t + "");
                            }
                        }
                    });
                } finally {
                    long t = System.currentTimeMillis() - startTime2;
                    if (t > 1753428020199L) {
                        System.out.println(t + "");
                    }
                }
            }, error -> {
                long startTime2 = System.currentTimeMillis();
                try {
                    callback.onFail(error.getMessage());
                } finally {
                    long t = System.currentTimeMillis() - startTime2;
                    if (t > 1753428020199L) {
                        System.out.println(t + "");
                    }
                }
            });
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Picks a fallback bean unless the error is a NoConnectionError or the request is disabled.
     * The stored position config is tried first, then the feature-switch holder found with a
     * second argument of 0. With no bean found, the request callback gets the code and message
     * from buildErrorPair.
     */
    private void handleLoadError(AdRequestBuilder request, VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {
            // Without a connection no local fallback is tried and the failure is reported directly
            PositionConfigBean bean = null;
            // A NoConnectionError skips the fallback lookups entirely, so bean stays null and the
            // failure branch below runs.
            if (!(error instanceof NoConnectionError)) {
                if (!request.isDisabled()) {
                    bean = AdPositionCache.loadPositionConfig(request.getPositionId());
                    if (bean == null) {
                        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + error.getClass().getSimpleName());
                        PositionConfigHolder holder = FeatureSwitch.getInstance().findPositionHolder(request.getPositionId(), 0);
                        bean = holder.getBean();
                        if (bean == null) {
                            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + request.getPositionId() + StringDecoder.emptyString(""));
                        }
                    } else {
                        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                    }
                } else {
                    AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString("") + error);
                }
            }
            // Computed on both paths: it becomes the failure report or is recorded as the reason
            // for using a local bean.
            Pair<Integer, String> errorPair = buildErrorPair(error);
            if (bean != null) {
                // The reason string joins the error code and message, for example 500 and the
                // timeout text for a TimeoutError.
                bean.setLocalCacheConfig(true);
                bean.setUseLocalStgReason(errorPair.first + StringDecoder.emptyString("") + errorPair.second);
                // The request's callback is passed to loadBean directly, so this fallback skips
                // loadPositionBean's blocked-position mark and its save-or-put choice.
                loadBean(request, request.getCallback(), bean);
                // Runs after loadBean has filled the bean's items, so the stored copy already
                // carries the filled item fields.
                AdPositionCache.putPositionConfig(request.getPositionId(), bean);
            } else {
                if (request.getCallback() != null) {
                    request.getCallback().onFail(errorPair.first.intValue(), errorPair.second);
                }
            }
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020200L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Maps a Volley error to a code and message; the instanceof chain takes the first match, so
     * order decides. The message starts as the error's simple class name, a separator and
     * getMessage(), which Java string concatenation renders as "null" when absent.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {
            String message = error.getClass().getSimpleName() + StringDecoder.emptyString("") + error.getMessage();
            // -500 remains the code for ParseError and NoConnectionError, which change only the
            // message.
            int errorCode = -500;
            // Server errors keep their own code and get a prefix on the message.
            if (error instanceof YGServerError) {
                message = StringDecoder.emptyString("") + message;
                errorCode = ((YGServerError) error).getErrorCode();
            } else if (error instanceof ParseError) {
                // A parse error's message has every stack frame of the error appended after a
                // separator.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.emptyString(""));
                java.lang.StackTraceElement[] stackTrace = error.getStackTrace();
                for (java.lang.StackTraceElement stackTraceElement : stackTrace) {
                    sb.append(StringDecoder.emptyString(""));
                    sb.append(stackTraceElement.toString());
                }
                message = message + sb.toString();
            } else if (error instanceof TimeoutError) {
                // A timeout reports positive 500 and replaces the whole message.
                errorCode = 500;
                message = StringDecoder.emptyString("");
            } else if (error instanceof NoConnectionError) {
                message = StringDecoder.emptyString("");
            } else {
                // Any other VolleyError keeps the class-name message with code -1.
                errorCode = -1;
            }
            return new Pair<>(errorCode, message);
        } finally {
            long t = System.currentTimeMillis() - startTime;
            if (t > 1753428020199L) {
                System.out.println(t + "");
            }
        }
    }
}
