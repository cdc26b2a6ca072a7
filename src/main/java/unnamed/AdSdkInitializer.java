/*
 * Starts the TTAdSdk ad library from app settings read through an AdConfigProvider, then passes
 * the start result to every InitCallback waiting on it. The initialized flag is claimed with a
 * compare-and-set. Later callers get an immediate success when isReady() is true, or are queued in
 * listeners until the SDK's success or fail callback reaches notifyCallbacks. notifyCallbacks
 * resets the flag on both outcomes and empties the queue under its lock. Device identifiers reach
 * the SDK through DeviceInfoController, and onResume requests missing runtime permissions when
 * needsPermissionCheck is set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkInitializer extends AdRequest {
    /**
     * Callbacks queued while a start is in flight, guarded by locking on the set itself; being a
     * HashSet, the same callback added twice is notified once.
     */
    private final Set<InitCallback> listeners = new HashSet<>();
    /**
     * Set by the caller that wins the compare-and-set and reset in notifyCallbacks, so it marks a
     * start in progress rather than a lasting ready state.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setup(Context context, AdConfigProvider bridge) {
        // Passes no callback, so the result only reaches queued listeners and the flag.
        AppLogger.debug(null,
            StringDecoder.emptyString(""));
        initAdSdk(context, bridge, null);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // needsPermissionCheck is inherited; runtime permission requests need API 23, matching the
        // @TargetApi on requestMissingPermissions.
        if (needsPermissionCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions(activity);
        }
        // Cleared even below API 23, so the check runs at most once each time the flag is set.
        needsPermissionCheck = false;
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider bridge, InitCallback callback) {
        // Only the caller that flips false to true goes on; concurrent or later callers land here
        // while the flag stays true.
        if (!initialized.compareAndSet(false, true)) {
            // Initialization already started: queue the callback until it finishes
            if (callback != null && !isReady()) {
                synchronized (listeners) {
                    listeners.add(callback);
                }
                AppLogger.debug(null,
                    StringDecoder.emptyString(""));
            } else if (callback != null) {
                callback.onResult(true, null);
                AppLogger.debug(null,
                    StringDecoder.emptyString(""));
            }
            return;
        }

        AppLogger.debug(null,
            StringDecoder.emptyString(""));
        // Used as the lookup for getAppIds when the provider has no single app id; the first entry
        // wins, e.g. ["a","b"] gives "a".
        String key = StringDecoder.emptyString("");
        String appId = bridge.getAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = bridge.getAppIds(key);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        // With no app id from either source, the failure goes through notifyCallbacks, which also
        // resets the flag so a later call can try again.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.emptyString("");
            AppLogger.error(null,
                StringDecoder.emptyString(""));
            notifyCallbacks(false, StringDecoder.emptyString(""), callback);
            return;
        }

        // App id, name and debug flag come from the bridge; the other builder values are fixed.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
            .appId(appId)
            .appName(bridge.getAppName())
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(bridge.isDebug())
            .directDownloadNetworkType(4, 3, 5, 2)
            .supportMultiProcess(true);
        // Device identifiers are supplied through this controller instead of being read by the
        // SDK.
        builder.customController(new DeviceInfoController(context));
        TTAdSdk.init(context, builder.build());
        // start reports asynchronously, so the flag stays true and new callers queue until success
        // or fail runs.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                markInitialized();
                AppLogger.debug(null,
                    StringDecoder.emptyString(""));
                invokeCallback(AdSdkInitializer.this, true, null, callback);
            }

            @Override
            public void fail(int code, String msg) {
                // Locale.CHINA fixes the number formatting of code in the message.
                String errorMsg = String.format(Locale.CHINA,
                    StringDecoder.emptyString(""), code, msg);
                AppLogger.error(null, errorMsg);
                invokeCallback(AdSdkInitializer.this, false, errorMsg, callback);
            }
        });
    }

    @Override
    public void updateConfig(boolean isOpen) {
        // Pushes a one-item JSON array to the running SDK; isOpen picks the value of the second
        // field.
        String jsonString = build(isOpen);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(jsonString).build());
        AppLogger.warn(null, this.getAdapterName() + StringDecoder.emptyString("") + isOpen);
    }

    /**
     * If a put throws before array.put, the empty array is still returned as "[]".
     */
    private String build(boolean isOpen) {
        JSONArray array = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            item.put(StringDecoder.emptyString(""), StringDecoder.emptyString(isOpen ? "" : ""));
            array.put(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Tells the SDK it may not read location, phone state or the Android id itself, and hands it
     * device id, IMEI and OAID from the app's own helpers.
     */
    public static final class DeviceInfoController extends TTCustomController {
        private Context appContext;

        @Override
        public boolean isCanUseLocation() {
            return false;
        }

        @Override
        public boolean alist() {
            return false;
        }

        @Override
        public String getAndroidId() {
            // Uses AppSdk's context, not the appContext field.
            return AppSdk.getDeviceId(AppSdk.getAppContext());
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }

        @Override
        public String getDevImei() {
            return DeviceInfoUtils.getImei(appContext);
        }

        @Override
        public boolean isCanUseAndroidId() {
            return false;
        }

        @Override
        public String getDevOaid() {
            return AppSdk.getPrefStore().getOaid();
        }

        /**
         * Keeps the application context rather than whatever context initAdSdk received.
         */
        private DeviceInfoController(Context appContext) {
            this.appContext = appContext.getApplicationContext();
        }
    }

    @TargetApi(23)
    private void requestMissingPermissions(Activity activity) {
        // Each of four permissions not yet granted is added; all of them are then requested in one
        // call with request code 1025, which the Activity's permission result callback receives.
        List<String> permissionsNeeded = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.emptyString("")) !=
            PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(StringDecoder.emptyString(""));
        }
        if (activity.checkSelfPermission(StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(StringDecoder.emptyString(""));
        }
        if (activity.checkSelfPermission(StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(StringDecoder.emptyString(""));
        }
        if (activity.checkSelfPermission(StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(StringDecoder.emptyString(""));
        }
        // No request is made when every permission is already granted.
        if (permissionsNeeded.size() > 0) {
            String[] permissions = new String[permissionsNeeded.size()];
            permissionsNeeded.toArray(permissions);
            activity.requestPermissions(permissions, 1025);
        }
    }

    /**
     * Answers the direct caller first, then each queued listener, and clears the queue so a
     * listener hears one result per start. Listeners run while the lock is held, so an initAdSdk
     * call on another thread that tries to queue waits for them.
     */
    private void notifyCallbacks(boolean success, String error, InitCallback originalCallback) {
        initialized.set(false); // 重置状态

        if (originalCallback != null) {
            originalCallback.onResult(success, error);
        }

        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                for (InitCallback callback : listeners) {
                    callback.onResult(success, error);
                }
                listeners.clear();
            }
        }

    }

    /**
     * Also prefixes the warning logged by updateConfig.
     */
    @Override
    public String getAdapterName() {
        return StringDecoder.emptyString("");
    }

    /**
     * True only for 2, 4, 6, 8 and 12; e.g. 6 gives true, 5 false.
     */
    @Override
    public boolean isCallbackCode(int code) {
        return code == 2 ||
            code == 4 ||
            code == 6 ||
            code == 8 ||
            code == 12;
    }

    @Override
    public boolean isRetryableCode(int code) {
        // Code 2 counts as both a callback code and a retryable one; 5 is retryable only.
        return code == 2 ||
            code == 5;
    }

    /**
     * Static entry point for the anonymous start callback; it times notifyCallbacks and prints the
     * elapsed milliseconds only above the constant below.
     */
    public static void invokeCallback(AdSdkInitializer adSdkInitializer, boolean isSuccess, String errorMsg, InitCallback callback) {
        long s = System.currentTimeMillis();
        adSdkInitializer.notifyCallbacks(isSuccess, errorMsg, callback);
        long y = System.currentTimeMillis() - s;
        if (y > 1753428015303L) {
            System.out.println(y + "");
        }
    }
}
