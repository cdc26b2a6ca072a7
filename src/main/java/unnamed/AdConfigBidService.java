/*
 * Sends ad-related POST requests to a backend: one protobuf real-time bid config request per ad
 * position, plus several JSON posts for operation counts, events, per-position reports and
 * statistics. Every request gets its URL from buildUrl, which signs getApiPath together with an
 * endpoint-specific argument. The app config's test-environment flag decides which argument is
 * passed. The bid config path starts at requestConfigAsync, which hands the work to AsyncExecutor,
 * and the protobuf response is turned into a PositionConfigBean by AdConfigParser before it
 * reaches the listener. Static helpers hold the shared state, chiefly SynchronizedSets, which
 * remembers position ids and types already requested so later requests are flagged as not first.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

import unnamed.Callbacks.ErrorListener;
import unnamed.Callbacks.Listener;

public class AdConfigBidService extends ApiBase {

    private static final String tag = StringDecoder.emptyString("");

    public AdConfigBidService(Context context) {
        super(context);
    }

    /**
     * Builds and sends one AdConfigRequest for the position described by adRequestBuilder. Being
     * private, it is reached only through requestConfigAsync. Nothing is returned: the parsed
     * config arrives through listener and failures through errorListener.
     */
    private void requestBidConfig(AdRequestBuilder adRequestBuilder, Listener<PositionConfigBean> listener, ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Both branches go through buildUrl, so the URL is always signed. Only the endpoint
        // argument depends on the environment flag.
        String url = AppSdk.getAppConfig().isTestEnvironment()
                ? buildUrl(StringDecoder.emptyString(""))
                : buildUrl(StringDecoder.emptyString(""));

        // These fields are set on every request: the position and session ids and the network
        // type, each passed through StringWrapper.wrap, plus the operation count cast to int.
        // Realtime bid is always true.
        AdConfigProto.AdConfigRequest.Builder body = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringWrapper.wrap(adRequestBuilder.getPositionId()))
                .setSessionId(StringWrapper.wrap(adRequestBuilder.getSessionId()))
                .setRealtimeBid(true)
                .setNetworkType(StringWrapper.wrap(DeviceInfoUtils.getNetworkType(AppSdk.getAppContext())))
                .setOperationCount((int) AlgStrategyManager.getInstance().getOperationCount())
                .setRealTimeBidType(adRequestBuilder.getRealTimeBidType());
        // A previous strategy id is attached only when AdPositionCache reports the position as
        // blocked. Otherwise the field is left out and a level-2 debug log records the position
        // id.
        if (AdPositionCache.isPositionBlocked(adRequestBuilder.getPositionId())) {
            body.setPreStgId(StringWrapper.wrap(AdPositionCache.getStgIdByPosition(adRequestBuilder.getPositionId())));
        } else {
            AppLogger.debugAtLevel(StringDecoder.emptyString("") + adRequestBuilder.getPositionId(), StringDecoder.emptyString("") + adRequestBuilder.getPositionId() + StringDecoder.emptyString(""), 2);
        }

        // Bid support is advertised only when a cached config entry exists and its version is at
        // least 220. A missing entry, or a version of 219, leaves the field at its protobuf
        // default.
        ConfigCache.CacheEntry configCache = ConfigCache.getConfig(StringDecoder.emptyString(""));
        if (configCache != null) {
            int version = configCache.version;
            if (version >= 220) {
                body.setBidSupport(true);
            }
        }

        // Optional fields are copied only when present: stgType must be positive, and the cache
        // price and the max bid eCPM map must be non-null. A zero or negative stgType is therefore
        // never sent.
        if (adRequestBuilder.getStgType() > 0) {
            body.setStgType(adRequestBuilder.getStgType());
        }
        if (adRequestBuilder.getCachePrice() != null) {
            body.setCachePrice(adRequestBuilder.getCachePrice());
        }
        if (adRequestBuilder.getMaxBidEcpmMap() != null) {
            body.putAllMaxBidEcpmMap(adRequestBuilder.getMaxBidEcpmMap());
        }
        // Custom tags from the ad-load statistics are merged in only while a load is running.
        if (AdLoadController.AdStatsHelper.isLoadRunning()) {
            body.putAllCustomTagMap(AdLoadController.AdStatsHelper.getStatistics());
        }

        // The first-request flag is 1 when this position type had not been recorded yet and 0 when
        // it had. For example, the first call with type 3 sends 1 and records 3, and a second call
        // with type 3 sends 0. Types of zero or below are neither checked nor recorded, and no
        // flag is set for them.
        if (adRequestBuilder.getPositionType() > 0) {
            int isFirstAdByType = SynchronizedSets.containsInt(adRequestBuilder.getPositionType()) ? 0 : 1;
            body.setFirstAdPositionType(isFirstAdByType);
            SynchronizedSets.addInt(adRequestBuilder.getPositionType());
        }
        // The cached device id goes out as the first session id on every request.
        body.setFirstSessionId(StringWrapper.wrap(AdPositionCache.getCachedDeviceId()));

        // Same first-seen logic for the position id, except the id is added only when it was new.
        // This flag is set whatever the position type is.
        int isFirstAdByPosition = SynchronizedSets.containsString(adRequestBuilder.getPositionId()) ? 0 : 1;
        if (isFirstAdByPosition != 0) {
            SynchronizedSets.addString(adRequestBuilder.getPositionId());
        }
        body.setFirstAdPosId(isFirstAdByPosition);

        // Stays null when the feature switch is off for this position, and that null is what
        // setRetryPolicy receives.
        TimeoutPolicy retryPolicy = null;

        // Timeout of 5000 ms unless the loaded config gives a positive one
        if (FeatureSwitch.getInstance().isEnabled(adRequestBuilder.getPositionId())) {
            int timeout = 5000;
            AdConfig loadResult = AdPositionCache.loadDataConfig();
            // A null config, or a config timeout of zero or below, keeps 5000. For example, a
            // config timeout of 3000 gives new TimeoutPolicy(3000, 0, 1f).
            if (loadResult != null && loadResult.timeout > 0) {
                timeout = loadResult.timeout;
            }
            retryPolicy = new TimeoutPolicy(timeout, 0, 1f);
        }
        // Method 1 is Volley's Request.Method.POST, as in every request of this class.
        ProtobufRequest request = (ProtobufRequest) ProtobufRequest.create(AppSdk.getAppContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(body.build())
                .setUrl(url)
                .setMethod(1)
                .setRetryPolicy(retryPolicy)
                .setListener(resp -> {
                    long callbackStart = System.currentTimeMillis();
                    // With a null listener the response is dropped and AdConfigParser.parse is not
                    // called.
                    if (listener != null) {
                        listener.onResponse(AdConfigParser.parse(resp));
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1753428020200L) {
                        System.out.println(elapsed + "");
                    }
                }).setErrorListener(errorListener)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Posts a JSON object carrying the current operation count. While an ad load is running,
     * reportStatistics also writes the load statistics into the same object first. Uses the same
     * StandardRetryPolicy(15000, 3, 1f) as the other JSON posts.
     */
    public void postJson(Listener<JSONObject> listener, ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppSdk.getAppConfig().isTestEnvironment()
                ? buildUrl(StringDecoder.emptyString(""))
                : buildUrl(StringDecoder.emptyString(""));

        JSONObject json = new JSONObject();

        if (AdLoadController.AdStatsHelper.isLoadRunning()) {
            AdLoadController.AdStatsHelper.reportStatistics(json);
        }

        // Any exception while filling the JSON or building and starting the request is wrapped in
        // a VolleyError and passed to errorListener, so the caller sees a single failure path.
        try {
            json.put(StringDecoder.emptyString(""), AlgStrategyManager.getInstance().getOperationCount());
            ApiRequest request = (ApiRequest) HttpClient.with(AppSdk.getAppContext()).setUrl(url).setBody(json)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new StandardRetryPolicy(15000, 3, 1f))
                    .build();
            request.execute();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Supplies the base path that buildUrl signs into every URL of this service.
     */
    @Override
    public String getApiPath() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.emptyString("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
        return name;
    }

    /**
     * Posts an empty JSON object. Unlike postJson and postReport it has no try/catch, so an
     * exception while building or executing the request propagates to the caller instead of
     * reaching errorListener.
     */
    public void postEvent(Listener<JSONObject> listener, ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppSdk.getAppConfig().isTestEnvironment()
                ? buildUrl(StringDecoder.emptyString(""))
                : buildUrl(StringDecoder.emptyString(""));

        JSONObject json = new JSONObject();

        ApiRequest request = (ApiRequest) HttpClient.with(AppSdk.getAppContext())
                .setUrl(url)
                .setBody(json)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new StandardRetryPolicy(15000, 3, 1f))
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Combines the status-gated id, getApiPath and the endpoint argument s through
     * DeviceInfoHelper.buildSignedString. Every request method in this class gets its URL here.
     */
    @Override
    public String buildUrl(String s) {
        long startTime = System.currentTimeMillis();
        String encrypt = DeviceInfoHelper.buildSignedString(DeviceInfoHelper.getStatusGatedId(), getApiPath(), s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
        return encrypt;
    }

    /**
     * Reports one event for a position with its id, the event index, the network type and the
     * operation count. It follows the same rules as requestBidConfig for the blocked-position
     * strategy id and the version-220 bid flag, but writes them as JSON keys rather than protobuf
     * fields.
     */
    public void postReport(String positionId, String eventIndex, Listener<JSONObject> listener, ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppSdk.getAppConfig().isTestEnvironment()
                ? buildUrl(StringDecoder.emptyString(""))
                : buildUrl(StringDecoder.emptyString(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.emptyString(""), positionId);
            json.put(StringDecoder.emptyString(""), eventIndex);
            json.put(StringDecoder.emptyString(""), DeviceInfoUtils.getNetworkType(AppSdk.getAppContext()));
            json.put(StringDecoder.emptyString(""), AlgStrategyManager.getInstance().getOperationCount());
            if (AdPositionCache.isPositionBlocked(positionId)) {
                json.put(StringDecoder.emptyString(""), AdPositionCache.getStgIdByPosition(positionId));
            } else {
                AppLogger.debugAtLevel(StringDecoder.emptyString("") + positionId, StringDecoder.emptyString("") + positionId + StringDecoder.emptyString(""), 2);
            }

            ConfigCache.CacheEntry configCache = ConfigCache.getConfig(StringDecoder.emptyString(""));
            if (configCache != null) {
                int version = configCache.version;
                if (version >= 220) {
                    json.put(StringDecoder.emptyString(""), true);
                }
            }
            ApiRequest request = (ApiRequest) HttpClient.with(AppSdk.getAppContext())
                    .setUrl(url).setBody(json)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new StandardRetryPolicy(15000, 3, 1f))
                    .build();
            request.execute();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Same shape as postEvent: an empty JSON body, no exception handling, and results only through
     * the listeners.
     */
    public void postStats(Listener<JSONObject> listener, ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppSdk.getAppConfig().isTestEnvironment()
                ? buildUrl(StringDecoder.emptyString(""))
                : buildUrl(StringDecoder.emptyString(""));

        JSONObject json = new JSONObject();

        ApiRequest request = (ApiRequest) HttpClient.with(AppSdk.getAppContext())
                .setUrl(url)
                .setBody(json)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new StandardRetryPolicy(15000, 3, 1f))
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Public entry for the bid config request: it hands requestBidConfig to AsyncExecutor, and
     * results come back only through the two listeners.
     */
    public void requestConfigAsync(AdRequestBuilder adRequestBuilder, Listener<PositionConfigBean> listener, ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        AsyncExecutor.execute(() -> requestBidConfig(adRequestBuilder, listener, errorListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020200L) {
            System.out.println(elapsed + "");
        }
    }
}
