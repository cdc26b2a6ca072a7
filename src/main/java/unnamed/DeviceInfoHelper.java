/*
 * Builds device and session details into JSON for requests, wraps JSON payloads under a key, and
 * returns values chosen by login status. buildDeviceInfo is the core: it reads ConfigService and
 * UserInfoService from ServiceLocator, fills a JSONObject with build, app and device fields, and
 * sends the session token, IMEI and extra path through encrypt or encryptCached first. Those two
 * helpers share two static concurrent maps, so each distinct input is encrypted once per mode for
 * the life of the process. appendDeviceInfo puts that object into a caller's response and then
 * passes it to wrapObject.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.text.util.AESUtils;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {

    @Deprecated
    public static final int DEPRECATED_FLAG = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Results of the AESUtils path (mode false), keyed by plain input; only non-empty results are
     * stored.
     */
    private static final Map<String, String> plainCache = new ConcurrentHashMap<>();
    /**
     * Results of the Convert path (mode true), kept apart so the same input can hold a different
     * result in each mode.
     */
    private static final Map<String, String> encryptedCache = new ConcurrentHashMap<>();

    /**
     * Prefers the session token from ConfigService; TextUtils.isEmpty treats null and "" alike, so
     * either one falls back to the value DeviceInfoUtils.resolveUserAgent builds from the context.
     */
    public static String getDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        String deviceId = ServiceLocator.get(ConfigService.class).getSessionToken();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoUtils.resolveUserAgent(context);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return deviceId;
    }

    /**
     * Chooses one of four StringDecoder.emptyString calls by login status: 0, 2, 3, or any other
     * value. The same shape repeats in the other getStatusGated methods.
     */
    public static String getStatusGatedId() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the cached result when one exists, and otherwise encrypts and stores it. Empty or
     * null input returns "" without touching either cache. Exceptions from either encryptor reach
     * the caller, and nothing is stored in that case.
     */
    private static String encryptCached(String input, boolean utf8Uppercase) throws Exception {
        long startTime = System.currentTimeMillis();
        String result;
        if (TextUtils.isEmpty(input)) {
            result = "";
        } else {
            // The flag picks both the map and the encryptor, so the two modes never read each
            // other's entries.
            Map<String, String> cache = utf8Uppercase ? encryptedCache : plainCache;
            if (cache.containsKey(input)) {
                result = cache.get(input);
            } else {
                result = utf8Uppercase ? Convert.encrypt(input) : AESUtils.INSTANCE.encrypt(input);
                // An empty result is left out of the cache so the next call tries again instead of
                // reusing it.
                if (!TextUtils.isEmpty(result)) {
                    cache.put(input, result);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String getStatusGatedToken() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Changes the caller's response in place and then returns a new wrapper around it, so response
     * must be non-null; a null one fails on put, which only JSONException is caught for.
     */
    public static JSONObject appendDeviceInfo(JSONObject response, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            response.put(StringDecoder.emptyString(""), buildDeviceInfo(context));
        } catch (JSONException exception) {
            // If the put fails, the response is still wrapped, just without the device details.
            exception.printStackTrace();
        }
        JSONObject wrapped = wrapObject(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return wrapped;
    }

    public static String getStatusGatedSecret() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Swallows any exception from put, so the caller may get an empty wrapper instead of an error.
     */
    public static JSONObject wrapArray(JSONArray callback) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.emptyString(""), callback);
        } catch (Exception exception) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return wrapper;
    }

    /**
     * Returns an empty object when context is null. Inside, the whole body runs in one try, so a
     * JSON or encoding failure stops the remaining puts but still returns whatever fields were
     * already added.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject output = new JSONObject();
        ConfigService configService = ServiceLocator.get(ConfigService.class);
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        if (context != null) {
            try {
                String sessionToken;
                // In local mode a decoded constant replaces the session token, and the
                // resolveUserAgent fallback is skipped.
                if (configService.isLocalMode()) {
                    sessionToken = StringDecoder.emptyString("");
                } else {
                    sessionToken = configService.getSessionToken();
                    if (TextUtils.isEmpty(sessionToken)) {
                        sessionToken = DeviceInfoUtils.resolveUserAgent(context);
                    }
                }
                // The token is encrypted twice, once per cache mode. Both encryptions share one
                // try, so if the first throws, the second field is skipped too, while the fields
                // after them are still built.
                try {
                    String encrypted = encrypt(sessionToken);
                    output.put(StringDecoder.emptyString(""), encrypted);
                    String converted = encryptCached(sessionToken, true);
                    output.put(StringDecoder.emptyString(""), converted);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The IMEI has its own try, so a failure here leaves the token fields and
                // everything after them in place.
                try {
                    String encryptedImei = encrypt(DeviceInfoUtils.getImei(context));
                    output.put(StringDecoder.emptyString(""), encryptedImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                output.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                output.put(StringDecoder.emptyString(""), configService.getChannel());
                output.put(StringDecoder.emptyString(""), configService.getAppKey());
                output.put(StringDecoder.emptyString(""), configService.getAppId());
                output.put(StringDecoder.emptyString(""), configService.getPlatform());
                output.put(StringDecoder.emptyString(""), configService.getSDKVersionCode());
                // The version name is looked up for this app's own package through PackageHelper.
                output.put(StringDecoder.emptyString(""), PackageHelper.getVersionName(context, context.getPackageName()));
                output.put(StringDecoder.emptyString(""), configService.getBuildNumber());
                output.put(StringDecoder.emptyString(""), configService.getSignature());
                // The extra path is added only when it is non-empty, and only in encrypted form.
                try {
                    String extraPath = configService.getExtraPath();
                    if (!TextUtils.isEmpty(extraPath)) {
                        String encryptedPath = encrypt(extraPath);
                        output.put(StringDecoder.emptyString(""), encryptedPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // URLEncoder.encode takes a charset name from StringDecoder and can throw
                // UnsupportedEncodingException, which the outer catch handles. An empty or null
                // name is sent as "" without encoding.
                String sessionName = configService.getSessionName();
                output.put(StringDecoder.emptyString(""),
                        TextUtils.isEmpty(sessionName) ? ""
                        : URLEncoder.encode(sessionName, StringDecoder.emptyString("")));
                output.put(StringDecoder.emptyString(""), android.os.Build.BRAND);
                output.put(StringDecoder.emptyString(""), android.os.Build.MANUFACTURER);
                output.put(StringDecoder.emptyString(""), android.os.Build.MODEL);
                output.put(StringDecoder.emptyString(""), android.os.Build.VERSION.RELEASE);
                output.put(StringDecoder.emptyString(""), context.getPackageName());
                // The user name is added only when it is non-empty, so receivers must accept it
                // being absent.
                if (!TextUtils.isEmpty(configService.getUserName())) {
                    output.put(StringDecoder.emptyString(""), configService.getUserName());
                }
                // The user id is added only when both the service and its UserInfo are non-null.
                if (userInfoService != null) {
                    UserInfo userInfo = userInfoService.getUserInfo();
                    if (userInfo != null) {
                        output.put(StringDecoder.emptyString(""), userInfo.getUserId());
                    }
                }
                output.put(StringDecoder.emptyString(""), configService.getTerminalId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return output;
    }

    /**
     * Encrypts through the AESUtils path with plainCache; see encryptCached for empty input and
     * failures.
     */
    private static String encrypt(String input) throws Exception {
        long startTime = System.currentTimeMillis();
        String result = encryptCached(input, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String getStatusGatedKey() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String getStatusGatedName() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String getStatusGatedCode() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns null when response is null. org.json's optJSONObject also gives null when the key is
     * missing or its value is not an object, so callers must check the result.
     */
    @Nullable
    public static JSONObject getSubObject(JSONObject response) {
        long startTime = System.currentTimeMillis();
        JSONObject subObject = response == null ? null
                : response.optJSONObject(StringDecoder.emptyString(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return subObject;
    }

    /**
     * Concatenates the three inputs in order. StringBuilder.append writes "null" for a null
     * String, so (null, "t", "s") starts as "nullts". Then one of two decoded strings is appended,
     * chosen by whether a decoded substring already occurs in the text. The result ends with a
     * decoded separator and the current millisecond time, so repeated calls with the same inputs
     * return different strings.
     */
    public static String buildSignedString(String requestEntity, String token, String secret) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(requestEntity);
        builder.append(token);
        builder.append(secret);
        // indexOf returns -1 only when the substring is absent, so that case picks the first
        // branch. With "abc" and a substring "x", it would take the first branch.
        if (builder.indexOf(StringDecoder.emptyString("")) == -1) {
            builder.append(StringDecoder.emptyString(""));
        } else {
            builder.append(StringDecoder.emptyString(""));
        }
        String result = builder.append(StringDecoder.emptyString("")).append(System.currentTimeMillis())
                .toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Single lookup point for ConfigService, used by all the getStatusGated methods.
     */
    private static ConfigService getConfigService() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = ServiceLocator.get(ConfigService.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return configService;
    }

    public static String getStatusGatedValue() {
        long startTime = System.currentTimeMillis();
        ConfigService configService = getConfigService();
        String result;
        if (configService.getLoginStatus() == 0) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 2) {
            result = StringDecoder.emptyString("");
        } else if (configService.getLoginStatus() == 3) {
            result = StringDecoder.emptyString("");
        } else {
            result = StringDecoder.emptyString("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Reassigns data only after put succeeds, so on failure the caller gets its own object back
     * instead of an empty wrapper. This differs from wrapArray, which returns the empty wrapper.
     */
    public static JSONObject wrapObject(JSONObject data) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.emptyString(""), data);
            data = wrapper;
        } catch (Exception exception) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019286L) {
            System.out.println(elapsed + "");
        }
        return data;
    }

}
