/*
 * Builds JSON payloads from its arguments and SDK state and hands them to ReportManager: sendEvent
 * carries the detailed event and reportRaw carries the others. The detailed overload copies
 * selected fields into one flat JSONObject, taking them from an optional request object, an
 * optional response object and nested objects of the response, and it substitutes defaults for
 * missing values. Every method is static and keeps no state between calls. Each one times itself
 * and prints the elapsed milliseconds when they exceed a fixed limit.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static void reportEvent(JSONObject jSONRequest, JSONObject jSONResponse, int eventPosition, String adLocation, long adBid, long price, long durationMs, String extraInfo) {
        long startTime = System.currentTimeMillis();
        // The name is computed before the try, so the send below has a name even when collecting
        // fields fails.
        String eventName = AppIdFetcher.decode("");
        JSONObject eventParams = new JSONObject();
        // All collection sits in one try, so a failure at any put leaves every later field unset;
        // the order of the puts decides which fields survive.
        try {
            InitConfig initConfig = AdPlatformManager.getItem(AppIdFetcher.decode(""));
            // Without a config item, its field is left out rather than sent as empty.
            if (initConfig != null) {
                eventParams.put(AppIdFetcher.decode(""), initConfig.value);
            }
            eventParams.put(AppIdFetcher.decode(""), AppSdk.getAppId());
            eventParams.put(AppIdFetcher.decode(""), AppSdk.getDefaultString());
            eventParams.put(AppIdFetcher.decode(""), AppSdk.getAppKey());
            eventParams.put(AppIdFetcher.decode(""), eventPosition);
            eventParams.put(AppIdFetcher.decode(""), durationMs);
            eventParams.put(AppIdFetcher.decode(""), price);
            eventParams.put(AppIdFetcher.decode(""), adBid);
            eventParams.put(AppIdFetcher.decode(""), extraInfo);
            // Request fields are copied only when a request is given. A missing string field
            // becomes "", the int field becomes -1 and the double field becomes -1.0, so absence
            // can be told apart from zero for the numeric ones.
            if (jSONRequest != null) {
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optInt(AppIdFetcher.decode(""), -1));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONRequest.optDouble(AppIdFetcher.decode(""), -1.0d));
            }
            // Response numeric fields mostly default to 0. The int on the first line and the two
            // doubles that follow the 0.0 one default to -1 instead.
            if (jSONResponse != null) {
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), -1));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                // This int is stored as its decimal text, so 7 is sent as the string "7" and a
                // missing value as "0".
                eventParams.put(AppIdFetcher.decode(""), "" + jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optDouble(AppIdFetcher.decode(""), 0.0d));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optDouble(AppIdFetcher.decode(""), -1.0d));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optDouble(AppIdFetcher.decode(""), -1.0d));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optLong(AppIdFetcher.decode(""), 0L));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optLong(AppIdFetcher.decode(""), 0L));
                // These two fields are sent as booleans that are true only for a positive int; a
                // missing, zero or negative value gives false.
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0) > 0);
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0) > 0);
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optInt(AppIdFetcher.decode(""), 0));
                eventParams.put(AppIdFetcher.decode(""), jSONResponse.optString(AppIdFetcher.decode(""), ""));
                // optJSONObject yields null for a missing or non-object value. That whole group of
                // fields is then omitted rather than filled with defaults, and the same holds for
                // the two nested objects below.
                JSONObject creativeInfo = jSONResponse.optJSONObject(AppIdFetcher.decode(""));
                if (creativeInfo != null) {
                    eventParams.put(AppIdFetcher.decode(""), creativeInfo.optString(AppIdFetcher.decode(""), ""));
                    eventParams.put(AppIdFetcher.decode(""), creativeInfo.optString(AppIdFetcher.decode(""), ""));
                    eventParams.put(AppIdFetcher.decode(""), AppIdFetcher.decode(AppIdFetcher.decode("").equals(creativeInfo.optString(AppIdFetcher.decode(""), "")) ? "" : ""));
                    eventParams.put(AppIdFetcher.decode(""), creativeInfo.optString(AppIdFetcher.decode(""), ""));
                    eventParams.put(AppIdFetcher.decode(""), creativeInfo.optInt(AppIdFetcher.decode(""), 0));
                }
                JSONObject subJson10 = jSONResponse.optJSONObject(AppIdFetcher.decode(""));
                if (subJson10 != null) {
                    eventParams.put(AppIdFetcher.decode(""), subJson10.optString(AppIdFetcher.decode(""), ""));
                    eventParams.put(AppIdFetcher.decode(""), subJson10.optString(AppIdFetcher.decode(""), ""));
                }
                JSONObject subJson11 = jSONResponse.optJSONObject(AppIdFetcher.decode(""));
                if (subJson11 != null) {
                    eventParams.put(AppIdFetcher.decode(""), subJson11.optString(AppIdFetcher.decode(""), ""));
                    eventParams.put(AppIdFetcher.decode(""), subJson11.optString(AppIdFetcher.decode(""), ""));
                }
            }
        } catch (Exception e) {
            // send whatever was collected before the failure
        }
        // The full event JSON is logged only when the feature check passes; the send does not
        // depend on this check.
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(AppIdFetcher.decode(""), AppIdFetcher.decode("") + eventName + " " + eventParams.toString());
        }
        // The event is sent in every case. When both JSON arguments are null, it carries just the
        // config, SDK and argument fields collected above.
        ReportManager.getInstance().sendEvent(eventName, eventParams);
        // The elapsed time covers building, logging and handing the event to ReportManager.
        long timeToReport = System.currentTimeMillis() - startTime;
        if (timeToReport > 1753428020332L) {
            System.out.println(timeToReport + "");
        }
    }

    // 以下几项使用ReportManager发送事件上报数据（reportRaw）
    /**
     * 上报事件
     *
     * @param eventId 事件ID
     * @param data 数据
     * @param value 附加数据
     */
    public static void reportEvent(String eventId, String data, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonDataValue = new JSONObject();
        // A JSONException stops the remaining puts but is only printed, and the partial object is
        // still sent.
        try {
            jsonDataValue.put(StringDecoder.emptyString(""), eventId);
            jsonDataValue.put(StringDecoder.emptyString(""), value);
            jsonDataValue.put(StringDecoder.emptyString(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportManager.reportRaw(StringDecoder.emptyString(""), jsonDataValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1753428020533L) System.out.println(elapsed + "");
    }

    /**
     * 上报不带数据的事件
     */
    public static void reportPing() {
        long startTime = System.currentTimeMillis();
        JSONObject jsonDataValue = new JSONObject();
        // A fresh empty object is sent, so this event carries no payload fields.
        ReportManager.reportRaw(StringDecoder.emptyString(""), jsonDataValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1753428020533L) System.out.println(elapsed + "");
    }

    /**
     * 上报属性信息
     *
     * @param immediateProperties 布尔类型的属性
     * @param delayedProperties 字符串类型的属性
     */
    public static void reportProperties(Map<String, Boolean> immediateProperties,
                                         Map<String, String> delayedProperties) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonDataValue = new JSONObject();

        // The two maps are copied in separate try blocks, so a JSON failure in the boolean map
        // does not stop the string map from being added.
        try {
            for (Map.Entry<String, Boolean> entry : immediateProperties.entrySet()) {
                String key = entry.getKey();
                // A null Boolean value throws NullPointerException on unboxing, as does a null
                // map. The catch handles only JSONException, so the method then fails without
                // sending.
                boolean value = entry.getValue();
                jsonDataValue.put(StringDecoder.emptyString("") + key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            for (Map.Entry<String, String> entry : delayedProperties.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Both maps use the same key prefix. A string property whose key equals a boolean
                // property's key therefore replaces that boolean, since put overwrites.
                jsonDataValue.put(StringDecoder.emptyString("") + key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReportManager.reportRaw(StringDecoder.emptyString(""), jsonDataValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1753428020533L) System.out.println(elapsed + "");
    }
}
