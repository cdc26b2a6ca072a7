/*
 * Fetches remote ad configuration and sends event reports through one shared instance.
 * postJsonRequest builds a URL suffix from the app key, the account and an optional type, then
 * sends it through RequestChain. It hands the caller either a nested JSON object from the response
 * or a VolleyError, and fetch turns that object into an AdConfig. reportEvent posts a JSON body
 * built from its arguments, unless the app config is disabled. Both paths form their URL with
 * buildUrl, and each method times its body in a try/finally that returns its value unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigClient extends ApiBase {

    public RemoteConfigClient() {
        // The instance is built with the app context from AppSdk, so AppSdk must have a context
        // before the first getInstance call.
        super(AppSdk.getAppContext());
    }

    public static class InstanceHolder {
        /**
         * The JVM creates this once, when InstanceHolder is first initialized, which happens on
         * the first getInstance call.
         */
        private static final RemoteConfigClient instance = new RemoteConfigClient();

        private InstanceHolder() {}

        public static RemoteConfigClient getInstance() {
                        long startTime = System.currentTimeMillis(); try {
            { return instance; } } finally { if (System.currentTimeMillis() - startTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - startTime + ""); } }
        }
    }

    public static RemoteConfigClient getInstance() {
                long startTime = System.currentTimeMillis(); try {
        { return InstanceHolder.getInstance(); } } finally { if (System.currentTimeMillis() - startTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - startTime + ""); } }
    }

    @Override
    public String getApiPath() {
                long startTime = System.currentTimeMillis(); try {
        { return StringCodec.emptyString(""); } } finally { if (System.currentTimeMillis() - startTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - startTime + ""); } }
    }

    public void postJsonRequest(String requestType, final Callbacks.Listener<JSONObject> listener, final Callbacks.ErrorListener errorListener) {
                long startTime = System.currentTimeMillis(); try {

        // A null or empty user account falls back to the channel name.
        String account = TextUtils.isEmpty(AppSdk.getUserAccount())
                ? AppSdk.getChannelName()
                : AppSdk.getUserAccount();

        String urlSuffix = StringCodec.emptyString("")
                + AppSdk.getAppConfig().getAppKey()
                + StringCodec.emptyString("")
                + account;

        // fetch passes null here, so its suffix ends after the account.
        if (!TextUtils.isEmpty(requestType)) {
            urlSuffix += StringCodec.emptyString("") + requestType;
        }

        ApiRequest jsonRequest = (ApiRequest) RequestChain.create(AppSdk.getAppContext())
                .withUrl(buildUrl(urlSuffix))
                .onSuccess((response) -> {
                                        long callbackStartTime = System.currentTimeMillis(); try {
                    try {
                        JSONObject json = new JSONObject(response);
                        // optJSONObject gives null when the key is missing or does not hold an
                        // object, and that case also reaches the error report below.
                        json = json.optJSONObject(StringCodec.emptyString(""));
                        if (json != null) {
                            listener.onResponse(json);
                            // Returning here keeps a successful response from also triggering
                            // errorListener.
                            return;
                        }
                    } catch (JSONException e) {
                        // unparsable response is reported as an error below
                    }
                    errorListener.onError(new VolleyError(StringCodec.emptyString("")));
                    } finally { if (System.currentTimeMillis() - callbackStartTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - callbackStartTime + ""); } }
                })
                .onError((error) -> {
                                        long callbackStartTime = System.currentTimeMillis(); try {
                    // Request errors go to errorListener unchanged, without the response checks
                    // above.
                    errorListener.onError(error);
                    } finally { if (System.currentTimeMillis() - callbackStartTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - callbackStartTime + ""); } }
                })
                .build();

        jsonRequest.execute();

        } finally { if (System.currentTimeMillis() - startTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - startTime + ""); } }
    }

    @Override
    public String buildUrl(String urlSuffix) {
                // Both postJsonRequest and reportEvent form their URL here, combining
                // getStatusGatedName(), getApiPath() and the suffix through buildSignedString.
                long startTime = System.currentTimeMillis(); try {
        { return DeviceInfoHelper.buildSignedString(DeviceInfoHelper.getStatusGatedName(), getApiPath(), urlSuffix); } } finally { if (System.currentTimeMillis() - startTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - startTime + ""); } }
    }

    /** A new request to this service. */
    private RequestChain newRequest() {
        // Uses the context field inherited from ApiBase rather than calling
        // AppSdk.getAppContext().
        return RequestChain.create(context);
    }

    /** Fetches the ad config; the callback gets it as an {@link AdConfig}, or why it failed. */
    public void fetch(BidCallback callback) {
        // Passes no request type and parses the extracted object's string form into AdConfig with
        // fastjson. A null error gives onFail(null).
        postJsonRequest(null,
                response -> callback.onSuccess(JSON.parseObject(response.toString(), AdConfig.class)),
                error -> callback.onFail(error == null ? null : error.getMessage()));
    }

    /**
     * 上报API请求事件
     */
    public void reportEvent(String relativePath, String apiName, String body) {
                long startTime = System.currentTimeMillis(); try {
        // When the config is disabled, nothing is sent and nothing is logged.
        if (!AppSdk.getAppConfig().isEnabled())
            {{ { return; } } }

        final String reportUrl = buildUrl(StringCodec.emptyString(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json's put removes the key when the value is null, so a null relativePath or
            // body leaves that key out. apiName is skipped when it is null or empty.
            jsonObject.put(StringCodec.emptyString(""), relativePath);
            if (!TextUtils.isEmpty(apiName)) {
                jsonObject.put(StringCodec.emptyString(""), apiName);
            }
            jsonObject.put(StringCodec.emptyString(""), body);

            // Success and failure are only logged with debugAtLevel at level 2; the caller gets no
            // result.
            ApiRequest request = (ApiRequest) newRequest()
                    .withUrl(reportUrl)
                    .withBody(jsonObject)
                    .onSuccess((response) -> {
                                                long callbackStartTime = System.currentTimeMillis(); try {
                        AppLogger.debugAtLevel(
                                StringCodec.emptyString(""),
                                StringCodec.emptyString(""), 2);
                        } finally { if (System.currentTimeMillis() - callbackStartTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - callbackStartTime + ""); } }
                    })
                    .onError((error) -> {
                                                long callbackStartTime = System.currentTimeMillis(); try {
                        AppLogger.debugAtLevel(
                                StringCodec.emptyString(""),
                                StringCodec.emptyString("") + error.getMessage(),2);
                        } finally { if (System.currentTimeMillis() - callbackStartTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - callbackStartTime + ""); } }
                    })
                    .setRetries(1)
                    .build();
            request.execute();
        } catch (Exception e) {
            // Any exception thrown while building the body or the request is printed and
            // swallowed, so it does not reach the caller.
            e.printStackTrace();
        }
        } finally { if (System.currentTimeMillis() - startTime > 1753428020532L) { System.out.println(System.currentTimeMillis() - startTime + ""); } }
    }
}
