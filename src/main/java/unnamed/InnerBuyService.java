/*
 * Implements FunctionInnerBuy by combining ReportApi requests, MMKV storage and callbacks. A
 * purchase is posted to the server, the reply's quota is stored, and its payload is decoded with
 * Convert.decode. The payload then goes to the ad service, to AuthService.pay, or to an immediate
 * rejection, depending on the purchase type. Quota, token, last sync time and a device-derived
 * account key are loaded from MMKV in the constructor and kept in fields, so fetchStatus can
 * answer from memory until the account key changes or the sync goes stale. setUserId should be
 * called before requests that send userId, because the field starts as null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyService implements FunctionInnerBuy {

    /**
     * Names decoded once for persistQuota and clearCache; the other methods decode their store and
     * key names inline at each use.
     */
    private static final String storeName = StringDecoder.emptyString("");
    private static final String quotaKey = StringDecoder.emptyString("");
    private static final String lastSyncKey = StringDecoder.emptyString("");
    private static final String accountKeyName = StringDecoder.emptyString("");
    private static final String tokenKey = StringDecoder.emptyString("");

    /**
     * Remaining quota in memory; any positive value lets fetchStatus answer without a request.
     */
    private long quota;
    /**
     * Wall-clock milliseconds of the last successful status query; zero means never synced or
     * reset by fetchStatus.
     */
    private long lastSyncTime;
    /**
     * Token accepted by verifyToken or returned by the status query; when non-empty, verifyToken
     * compares against it instead of calling the server.
     */
    private String cachedToken;
    private String userId;
    /**
     * Account key loaded at construction and only assigned here; fetchStatus compares it with a
     * freshly computed key to detect a changed device or app config.
     */
    private String cachedAccountKey;
    private Application application;
    private ReportApi apiClient;

    /**
     * Restores the cached state from MMKV so a new instance starts from the last stored values.
     * Quota and token default to 0 and empty when absent, while lastSyncTime and cachedAccountKey
     * take MMKV's own defaults.
     */
    public InnerBuyService(Application application) {
        this.application = application;
        this.apiClient = new ReportApi(application);

        MMKV mmkv = MmkvHelper.getMmkv(StringDecoder.emptyString(""));
        quota = mmkv.decodeLong(StringDecoder.emptyString(""), 0L);
        lastSyncTime = mmkv.decodeLong(StringDecoder.emptyString(""));
        cachedToken = mmkv.decodeString(StringDecoder.emptyString(""), "");
        cachedAccountKey = mmkv.decodeString(StringDecoder.emptyString(""));
    }

    /**
     * Stores the remaining quota from a purchase reply both in memory and in MMKV, together with a
     * freshly computed account key.
     */
    private void persistQuota(long quota) {
        this.quota = quota;

        MMKV mmkv = MmkvHelper.getMmkv(storeName);
        mmkv.encode(quotaKey, quota);
        mmkv.encode(tokenKey, computeAccountKey());
    }

    /**
     * Wipes every key in the store, not just quota; fetchStatus resets the in-memory fields itself
     * right after calling this.
     */
    private void clearCache() {
        MmkvHelper.getMmkv(storeName).clearAll();
    }

    /**
     * Concatenates one field of the device info JSON, the app key and a config value. optString
     * yields an empty string when the field is missing, so the result can still be compared. A
     * change in any of the three parts makes fetchStatus drop the cache.
     */
    private String computeAccountKey() {
        org.json.JSONObject deviceJson = DeviceInfoHelper.buildDeviceInfo(application);
        return deviceJson.optString(StringDecoder.emptyString("")) +
                AppSdk.getAppKey() +
                AppSdk.getAppConfig().getConfigValue();
    }

    /**
     * Sends one report with product, type, code and message after each purchase outcome; success
     * passes code 200 and an empty message. A JSONException while filling the object is only
     * printed, and the partly filled object is still sent.
     */
    private void doReportEvent(String productId, int type, int errorCode, String errorMessage) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.emptyString(""), productId);
            event.put(StringDecoder.emptyString(""), type);
            event.put(StringDecoder.emptyString(""), errorCode);
            event.put(StringDecoder.emptyString(""), errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(ConfigService.class).sendReport(StringDecoder.emptyString(""), event);
    }

    /**
     * Handles type 1 purchases by passing the decoded payload to AdService.loadAd. Its PayCallback
     * turns success into a PurchaseResult carrying the product id and turns failure into an
     * ApiError with the same code and message. The caller's callback runs before doReportEvent in
     * both branches.
     */
    private void doRequestOrder(String productId, String jsonData, int type,
                                SuccessCallback<PurchaseResult> successCallback,
                                ErrorCallback errorCallback) {
        ServiceLocator.get(AdService.class).loadAd(
                application, jsonData, new PayCallback() {
                    @Override
                    public void onSuccess() {
                        AdReporter.reportInfo(productId);
                        PurchaseResult result = new PurchaseResult();
                        result.setData(productId);
                        successCallback.onSuccess(result);
                        doReportEvent(productId, type, 200, "");
                    }

                    @Override
                    public void onError(int code, String message) {
                        AdReporter.reportCodeAndMessage(code, message);
                        errorCallback.onError(new ApiError(code, message));
                        doReportEvent(productId, type, code, message);
                    }
                });
    }

    /**
     * Handles type 2 purchases through AuthService.pay, with the decoded payload as its token
     * argument. The callback mirrors the one in doRequestOrder, so both types report and resolve
     * the same way.
     */
    private void runPurchaseFlow(Activity activity, String productId, int type, String encryptedToken,
                                 SuccessCallback<PurchaseResult> successCallback,
                                 ErrorCallback errorCallback) {
        PayCallback payCallback = new PayCallback() {
            @Override
            public void onSuccess() {
                AdReporter.reportInfo(productId);
                PurchaseResult result = new PurchaseResult();
                result.setData(productId);
                successCallback.onSuccess(result);
                doReportEvent(productId, type, 200, "");
            }

            @Override
            public void onError(int code, String message) {
                AdReporter.reportCodeAndMessage(code, message);
                errorCallback.onError(new ApiError(code, message));
                doReportEvent(productId, type, code, message);
            }
        };
        ServiceLocator.get(AuthService.class).pay(activity, encryptedToken, productId, payCallback);
    }

    /**
     * Used for type 4: fails at once with code -1 and ignores the other arguments.
     */
    private void rejectPurchase(Activity activity, String productId, String token, int type,
                                SuccessCallback<PurchaseResult> successCallback,
                                ErrorCallback errorCallback) {
        errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
    }

    @Override
    public void checkBuyPermission(PurchaseParams params,
                                   SuccessCallback<PurchaseResult> callback,
                                   ErrorCallback errorCallback) {
        // Runs a full type 1 purchase on the top activity returned by ActivityUtils, so it makes
        // the same server call and has the same side effects as purchaseItem.
        purchaseItem(ActivityUtils.getTopActivity(), 1, params, callback, errorCallback);
    }

    @Override
    public void fetchUserOrders(SuccessCallback<JSONArray> callback,
                                ErrorCallback errorCallback) {
        // Posts userId and passes on the array found in the reply. A reply without that array
        // fails with -1, and network errors are converted by ApiError.fromVolley.
        apiClient.postSingleField(userId,
                response -> {
                    JSONArray orders = response.optJSONArray(StringDecoder.emptyString(""));
                    if (orders != null) {
                        callback.onSuccess(orders);
                    } else {
                        errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                    }
                },
                error -> errorCallback.onError(ApiError.fromVolley(error))
        );
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Checks a token in three steps. An empty or null token fails with -1. A cached token decides
     * locally: a match succeeds and a mismatch fails with 2. Only when nothing is cached is the
     * server asked.
     */
    @Override
    public void verifyToken(String token, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        if (TextUtils.isEmpty(token)) {
            if (errorCallback != null) {
                errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
            }
            return;
        }
        if (!TextUtils.isEmpty(cachedToken)) {
            if (cachedToken.equals(token)) {
                successCallback.onSuccess(StringDecoder.emptyString(""));
            } else {
                errorCallback.onError(new ApiError(2, StringDecoder.emptyString("")));
            }
            return;
        }
        apiClient.postKeyedValue(token,
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Status 1 accepts the token and caches it in memory and MMKV, so later
                        // calls skip the server. Statuses 2 and 3 are passed on as error codes.
                        // Any other value, including the 0 that optInt returns when the field is
                        // missing, fails with code 0.
                        int status = response.optInt(StringDecoder.emptyString(""));
                        switch (status) {
                            case 1:
                                cachedToken = token;
                                MmkvHelper.getMmkv(StringDecoder.emptyString(""))
                                        .encode(StringDecoder.emptyString(""), token);
                                successCallback.onSuccess(StringDecoder.emptyString(""));
                                break;
                            case 2:
                                errorCallback.onError(new ApiError(2, StringDecoder.emptyString("")));
                                break;
                            case 3:
                                errorCallback.onError(new ApiError(3, StringDecoder.emptyString("")));
                                break;
                            default:
                                errorCallback.onError(new ApiError(0, StringDecoder.emptyString("")));
                                break;
                        }
                    }
                },
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // Every network failure maps to code 500 with Volley's message, which may
                        // be null.
                        errorCallback.onError(new ApiError(500, error.getMessage()));
                    }
                });
    }

    /**
     * Returns quota and token from memory when it can and queries the server otherwise. Every path
     * ends in callback.onSuccess; on a failed request the result carries quota 0 and an empty
     * token instead of an error.
     */
    @Override
    public void fetchStatus(SuccessCallback<QuotaToken> callback) {
        // A stored account key that differs from the current one means the cached values belong to
        // another device or config, so the stored and in-memory state are cleared. When no key is
        // stored, this check is skipped.
        if (!TextUtils.isEmpty(cachedAccountKey)) {
            String currentKey = computeAccountKey();
            if (!currentKey.equals(cachedAccountKey)) {
                clearCache();
                quota = 0;
                cachedToken = "";
                lastSyncTime = 0;
            }
        }
        // Any positive quota is served from memory without checking freshness.
        if (quota > 0) {
            QuotaToken cached = new QuotaToken();
            cached.setQuota(quota);
            cached.setToken(cachedToken);
            callback.onSuccess(cached);
            return;
        }
        // With zero quota, a recent sync (judged by TimestampStore.isFresh against the current
        // time) still avoids a request and returns quota 0. For example, after a reply of quota 0
        // at time T, calls soon after T return 0 without a new query.
        if (lastSyncTime > 0 && TimestampStore.isFresh(System.currentTimeMillis(), lastSyncTime)) {
            QuotaToken fresh = new QuotaToken();
            fresh.setQuota(quota);
            fresh.setToken(cachedToken);
            callback.onSuccess(fresh);
            return;
        }
        apiClient.postStatusQuery(
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String token = response.optString(StringDecoder.emptyString(""));
                        long quota = response.optLong(StringDecoder.emptyString(""));

                        // A token equal to one particular decoded string is turned into an empty
                        // token before it is stored or returned.
                        if (StringDecoder.emptyString("").equals(token)) {
                            token = "";
                        }

                        QuotaToken tokens = new QuotaToken();
                        tokens.setQuota(quota);
                        tokens.setToken(token);

                        // Updates memory first and then MMKV, including the current account key,
                        // so the next constructor restores this state and the account check above
                        // matches.
                        InnerBuyService.this.quota = quota;
                        cachedToken = token;
                        lastSyncTime = System.currentTimeMillis();

                        MMKV mmkv = MmkvHelper.getMmkv(StringDecoder.emptyString(""));
                        mmkv.encode(StringDecoder.emptyString(""), quota);
                        mmkv.encode(StringDecoder.emptyString(""), token);
                        mmkv.encode(StringDecoder.emptyString(""), lastSyncTime);
                        mmkv.encode(StringDecoder.emptyString(""), computeAccountKey());

                        callback.onSuccess(tokens);
                    }
                },
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // On a network failure nothing is cached or stored.
                        QuotaToken tokens = new QuotaToken();
                        tokens.setQuota(0);
                        tokens.setToken("");
                        callback.onSuccess(tokens);
                    }
                });
    }

    @Override
    public void fetchAllRecords(SuccessCallback<JSONArray> callback,
                                ErrorCallback errorCallback) {
        // Same as fetchOrderList with a null product id; how the request treats null is left to
        // postDefaultField.
        fetchOrderList(null, callback, errorCallback);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Accepts types 0, 1, 2 and 4, treating 0 as 1; any other type fails with -1 before any
     * request is made. The reply's quota is stored before the payload is decoded, so it is kept
     * even when decoding or the later flow fails.
     */
    @Override
    public void purchaseItem(Activity activity, int type, PurchaseParams params,
                             SuccessCallback<PurchaseResult> successCallback,
                             ErrorCallback errorCallback) {
        if (type != 0 && type != 1 && type != 2 && type != 4) {
            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
            return;
        }
        if (type == 0) {
            type = 1;
        }
        // A copy is needed because type is reassigned, and the anonymous listener can only capture
        // effectively final locals.
        int finalType = type;
        String productId = params.getProductId();
        apiClient.postBatch(userId, productId, params.getQuantity(), finalType,
                params.getExtra(),
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                            return;
                        }
                        // The product id from the reply is the one passed on to the chosen flow;
                        // rejectPurchase also receives the requested id.
                        String callbackProductId = response.optString(StringDecoder.emptyString(""));
                        String encryptedData = response.optString(StringDecoder.emptyString(""));
                        long remainingQuota = response.optLong(StringDecoder.emptyString(""));

                        persistQuota(remainingQuota);
                        try {
                            String decryptedPayload = Convert.decode(encryptedData);

                            // Dispatch by type: 1 goes to the ad service, 2 to AuthService.pay,
                            // and 4 to rejectPurchase. Exceptions thrown synchronously by decode
                            // or by these calls are reported and mapped to -1. Failures that
                            // arrive later come through the flows' own callbacks.
                            if (finalType == 1) doRequestOrder(callbackProductId, decryptedPayload, finalType, successCallback, errorCallback);
                            else if (finalType == 2) runPurchaseFlow(activity, callbackProductId, finalType, decryptedPayload, successCallback, errorCallback);
                            else if (finalType == 4) rejectPurchase(activity, callbackProductId, productId, finalType, successCallback, errorCallback);
                        } catch (Exception e) {
                            AdReporter.reportCodeAndMessage(-1, StringDecoder.emptyString(""));
                            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                        }
                    }
                },
                error -> {
                    ApiError apiError = ApiError.fromVolley(error);
                    // Network errors are reported with their code and a prefixed message before
                    // the caller receives the same ApiError.
                    AdReporter.reportCodeAndMessage(apiError.getCode(), StringDecoder.emptyString("") + apiError.getMessage());
                    errorCallback.onError(apiError);
                });
    }

    /**
     * Requires a certain package to be installed, then posts a type 2 entry for the product. The
     * decoded payload is saved through AuthService.saveToken, and the product id from the reply is
     * returned. As in purchaseItem, quota is stored before decoding.
     */
    @Override
    public void fetchPriceInfo(PurchaseParams params,
                               SuccessCallback<PurchaseResult> callback,
                               ErrorCallback errorCallback) {
        if (!PackageHelper.isPackageInstalled(application, StringDecoder.emptyString(""))) {
            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
            return;
        }

        apiClient.postCountedEntry(
                userId, params.getProductId(), 2,
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                            return;
                        }

                        String encryptedData = response.optString(StringDecoder.emptyString(""));
                        String productId = response.optString(StringDecoder.emptyString(""));
                        long remainingQuota = response.optLong(StringDecoder.emptyString(""));
                        persistQuota(remainingQuota);
                        try {
                            String decryptedPayload = Convert.decode(encryptedData);
                            ServiceLocator.get(AuthService.class)
                                    .saveToken(AppSdk.getAppContext(), decryptedPayload);
                            PurchaseResult result = new PurchaseResult();
                            result.setData(productId);
                            callback.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                        }
                    }
                },
                error -> errorCallback.onError(ApiError.fromVolley(error)));
    }

    @Override
    public void fetchOrderList(String productId,
                               SuccessCallback<JSONArray> callback,
                               ErrorCallback errorCallback) {
        // Handles the reply the same way as fetchUserOrders, but the request is keyed by product
        // id instead of userId.
        apiClient.postDefaultField(
                productId,
                response -> {
                    JSONArray orders = response.optJSONArray(StringDecoder.emptyString(""));
                    if (orders != null) {
                        callback.onSuccess(orders);
                    } else {
                        errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                    }
                },
                error -> errorCallback.onError(ApiError.fromVolley(error)));
    }

    @Override
    public void queryOrderStatus(String tradeNo, SuccessCallback<OrderStatus> callback,
                                 ErrorCallback errorCallback) {
        apiClient.postOptionalField(tradeNo,
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // fastjson maps the whole reply onto OrderStatus, and a null result fails
                        // with -1.
                        OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                        if (status != null) {
                            callback.onSuccess(status);
                        } else {
                            errorCallback.onError(new ApiError(-1, StringDecoder.emptyString("")));
                        }
                    }
                },
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        errorCallback.onError(ApiError.fromVolley(error));
                    }
                });
    }
}
