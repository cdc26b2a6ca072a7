/*
 * Static entry point to an ad, account and analytics SDK: it keeps process-wide state in static
 * fields (context, config, init flags, token, session id, device identifiers) and forwards calls
 * to managers and to services fetched from ServiceLocator. Setup can run in two steps: preInit
 * stores the context and config, may run initLibraries and sets initializing; initAsync then does
 * the full ad setup, sets initialized and clears initializing. Many public calls are gated: some
 * only log a warning and return while neither flag is set, others call checkInitialized and throw.
 * Work tied to the main process (process name equal to the package name), such as lifecycle
 * callbacks and deferred background work, is skipped in other processes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;
import com.talratra.guang.adcore.core.managers.ProcessLifecycleObserver;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.log.LogConfigE;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.convert.Convert;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK入口类，用于初始化和管理SDK
 */
public class AppSdk {
    private final static int STATUS_READY = 1;
    /**
     * True once preInit has run initLibraries and until initAsync finishes; the isInitializing and
     * isReady gates accept either flag.
     */
    private static boolean initializing;
    /**
     * Set only at the end of initAsync and never reset in this class; isReady and isInitialized
     * both read it.
     */
    private static boolean initialized;
    private static boolean debugMode;
    /**
     * Filled lazily by getProcessName; an empty result is looked up again on the next call.
     */
    private static String processName;
    /**
     * Read by launchLoginFlow and by the user-info callbacks at the time they fire, so a listener
     * set later still receives the result.
     */
    private static LoginListener loginListener;
    private static TokenInfo tokenInfo;
    /**
     * Written by preInit, initAsync and both initForApp overloads; getAppContext falls back to
     * Utils.getApp while it is null.
     */
    private static Application appContext;
    private static String sessionId;
    private final static int STATUS_LOGIN_DONE = 2;
    // 配置信息
    private static AdConfigProvider appConfig;
    /**
     * One shared instance for the process; the setters below return it so calls can be chained.
     */
    private static DeviceIdentifiers deviceIdentifiers = new DeviceIdentifiers();
    // 初始化完成前设置的标签，初始化后再应用
    private static String pendingUserTag = null;
    /**
     * Makes notifyIdentifier post at most once per process; nothing resets it.
     */
    private static boolean eventPosted = false;

    // 私有构造函数，防止实例化
    private AppSdk() {
    }

    /**
     * Returns null before initAsync completes or when the locator holds no InnerBuyService, so
     * callers must check for null.
     */
    @Nullable
    public static FunctionInnerBuy getInnerBuyService() {
        if (initialized) {
            InnerBuyService innerBuyService = ServiceLocator.get(InnerBuyService.class);
            if (innerBuyService != null) {
                return innerBuyService;
            }
        }
        return null;
    }

    /**
     * Uses the stored loginListener, which stays null unless setLoginListener was called first;
     * the login runs in mode 1 through startLogin.
     */
    @Deprecated
    public static void launchLoginFlow(Activity activity) {
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        startLogin(activity, loginListener);
    }

    public static LoginListener getLoginListener() {
        return loginListener;
    }

    public static DeviceIdentifiers setDeviceId(String deviceId) {
        // The returned shared object lets a caller write, for example, setDeviceId(a) and then
        // setSecondaryId(b) on the same instance.
        deviceIdentifiers.setDeviceId(deviceId);
        return deviceIdentifiers;
    }

    public static String getAccessToken() {
        // Yields null rather than throwing when the locator has no UserService.
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) {
            return null;
        }
        return userService.getAccessToken();
    }

    public static void reportEvent(JSONObject extra) {
        // Accepted while initialization is still in progress, not only after initAsync.
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        EventReporter3.getInstance().reportDefault(extra);
    }

    // 只发送一次标识事件
    private static void notifyIdentifier(String identifier) {
        if (eventPosted) {
            return;
        }
        AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
        // Because the flag is set after this post, a later setIdentifier with a new value is
        // stored but no second IdentifierEvent goes out.
        EventBus.getDefault().post(new IdentifierEvent(identifier));
        eventPosted = true;
    }

    public static void setMode(int mode) {
        // pauseSession uses this same path with state 6.
        SettingsManager.getInstance().updateState(mode);
    }

    public static TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public static void notifyStart() {
        // Throws before initAsync completes; the config must also supply a non-null start
        // callback.
        checkInitialized();
        appConfig.getStartCallback().onStart();
    }

    public static void initForApp(Application context, boolean debug) {
        // The two-argument form always passes enabled as true to AdManager3.
        initForApp(context, debug, true);
    }

    public static int getAppId() {
        checkInitialized();
        // The config holds the id as text: "1024" becomes 1024, while a non-numeric id throws
        // NumberFormatException.
        return Integer.parseInt(appConfig.getAppId());
    }

    public static boolean isDebug() {
        // False until a config has been stored, so debug-only paths stay off during early startup.
        AdConfigProvider config = appConfig;
        if (config == null) {
            return false;
        }
        return config.isDebug();
    }

    public static void initDeviceIds() {
        // Fails fast with IllegalStateException when the config turns device ids off; appConfig
        // must already be set.
        if (!appConfig.isDeviceIdEnabled()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        DeviceIdManager.getInstance().init(appContext, appConfig);
    }

    public static String getDefaultString() {
        return StringDecoder.decode("");
    }

    public static void refreshConfig() {
        SettingsManager.getInstance().refreshConfig();
    }

    public static String buildDeviceInfo(Context context) {
        // The timestamp is added first so the signature from Convert.signJson covers it; the
        // signature is stored next, then the whole object goes to SignatureHelper.sign.
        JSONObject device = DeviceInfoHelper.buildDeviceInfo(context);
        try {
            long ts = System.currentTimeMillis();
            device.put(StringDecoder.decode(""), ts);
            // If any put throws JSONException the object is returned as filled so far, which may
            // be without the timestamp or the signature.
            String sign = Convert.signJson(device);
            device.put(StringDecoder.decode(""), sign);
            SignatureHelper.sign(device);
        } catch (JSONException e) {
            // 签名失败时返回未签名的设备信息
        }
        return device.toString();
    }

    /**
     * appContext and the base URL are set even in excluded processes, so getAppContext works
     * there; the rest runs only in allowed processes.
     */
    @MainThread
    public static void preInit(Application application, AdConfigProvider config) {
        appContext = application;
        ConfigManager.setBaseUrl(config.getBaseUrl());
        if (!isAllowedProcess(application)) {
            return;
        }
        appConfig = config;
        AppLogger.setLoggingEnabled(config.isDebug());
        ChannelConfig.init(application, config.getChannelKey());
        SettingsManager.getInstance().refreshConfig();
        // A remote switch can turn off device-id setup here; initAsync later calls
        // DeviceIdHelper.init without checking that switch.
        if (!SdkSwitches.State.isDeviceIdDisabled()) {
            DeviceIdHelper.init(appContext);
        }
        // Setting initializing before initLibraries opens the gated calls early and tells
        // initAsync to skip its own initLibraries call.
        if (!initialized) {
            initializing = true;
            initLibraries();
        }
        SignManager.setAuditMode(AdManager3.getInstance().isAuditMode());
        // In the main process, when preInit is followed by initAsync, the security check and the
        // user-info request can each run twice, once here and once in initDeferred.
        if (isMainProcess(appContext)) {
            if (config.isSecureEnabled()
                    && !SdkSwitches.State.isSecureCheckDisabled()) {
                checkAndRun();
            }
            requestUserInfo();
        }
    }

    public static boolean hasUserToken() {
        // Null-safe: false when no token was set or its text is empty.
        TokenInfo token = tokenInfo;
        return token != null && !TextUtils.isEmpty(token.getToken());
    }

    public static void openLandingPage(Activity activity) {
        // Only works after initAsync finishes; a call during initialization is logged and dropped.
        if (!isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject params = new JSONObject();
            // The page URL is the config base URL, a fixed decoded path and this app's package
            // name joined together; the outer object is passed to Browser.open as a string.
            params.put(StringDecoder.decode(""),
                    appConfig.getBaseUrl()
                    + StringDecoder.decode("")
                    + AppInfoUtils.getPackageName(getAppContext()));
            params.put(StringDecoder.decode(""), true);
            object.put(StringDecoder.decode(""), params);
            Browser.open(activity, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportUserAction(JSONObject extra) {
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        // Unlike reportEvent this stores the data through saveData rather than reporting it at
        // once.
        EventReporter3.getInstance().saveData(extra);
    }

    public static String getUserAccount() {
        // Returns an empty string, not null, when no config is stored.
        AdConfigProvider config = appConfig;
        if (config != null) {
            return config.getUserAccount();
        }
        return "";
    }

    /**
     * 初始化SDK
     * @param application 应用Application实例
     * @param config 配置对象
     */
    @MainThread
    public static void initAsync(Application application, AdConfigProvider config) {
        // initForApp runs before the initialized check, so every call resets appContext and
        // re-inits AdManager3 with debug false, even after setup is done.
        ConfigManager.setBaseUrl(config.getBaseUrl());
        initForApp(application, false);
        if (initialized) {
            return;
        }
        // In debug builds a non-empty channel code that is not a whole number throws
        // NumberFormatException here, exposing a bad config early.
        if (config.isDebug()) {
            String channelCode = config.getChannelCode();
            if (!TextUtils.isEmpty(channelCode)) {
                Integer.parseInt(channelCode);
            }
        }
        Utils.init(application);
        appContext = application;
        AppLogger.setLoggingEnabled(config.isDebug());
        appConfig = config;
        ChannelConfig.init(application, config.getChannelKey());
        StartupHelper.prepare(application);
        SystemClock.currentThreadTimeMillis();
        // In an excluded process the config is stored but initialized stays false, so isReady
        // reports false there.
        if (!isAllowedProcess(application)) {
            return;
        }
        applyReflectionTweaks();
        runStartupTasks();
        SettingsManager.getInstance().refreshConfig();
        DeviceIdHelper.init(appContext);
        // Skipped when preInit already ran initLibraries, which left initializing true.
        if (!initializing) {
            initLibraries();
        }
        PluginManager.getInstance().init(appContext, config);
        SignManager.init(config);
        AdSourceRegistry.start();
        AdConfigManager2.getInstance().loadCache();
        AdConfigManager2.getInstance().fetchRemote();
        AdConfigManager2.getInstance().scheduleUpdate();
        AdProcessInitializer.init(appContext);
        AdPlatformManager.getInstance(config);
        // Both flags change only after all ad setup above has run, so the gated calls wait for it.
        initialized = true;
        initializing = false;
        // Session reporting, the process lifecycle observer and the deferred background work are
        // main-process only.
        if (isMainProcess(appContext)) {
            EventTracker2.getInstance(application).reportSessionStart();
            ProcessLifecycleObserver.register();
            initDeferred(application);
        }
        // A retry count of 0 or more is passed on as the cache expiry in minutes, for example 30
        // gives setExpireMinutes(30); a negative count leaves the cache manager unchanged.
        if (config.getRetryCount() >= 0) {
            AdCacheManager.getInstance().setExpireMinutes(config.getRetryCount());
        }
        // Runs after initialized is true so setUserTag takes the storing path instead of
        // re-queuing the tag.
        applyPendingUserTag();
        AppStrategyManager.getInstance().trySync();
        if (isDebug()) {
            DebugTools.init(application);
            ChannelHelper.init(application);
        }
    }

    public static String signRequestBody(@NonNull String text) {
        return Convert.signRequestBody(text);
    }

    private static void initLibraries() {
        // Needs appContext and appConfig to be set first; a null appConfig fails at getLogConfigs.
        Utils.init(appContext);
        MMKV.initialize(appContext);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ServiceLocator.init(appContext);
        // When the config supplies no log configs, the defaults from DebugTools are used instead.
        LogConfigE[] logConfigs = appConfig.getLogConfigs();
        if (logConfigs == null) {
            LogConfigE[] defaultConfigs = DebugTools.getLogConfigs();
            LogManager.getInstance().setConfigs(defaultConfigs);
        } else {
            LogManager.getInstance().setConfigs(logConfigs);
        }
        // The main-process check is done once and reused for both lifecycle blocks below.
        boolean mainProcess = isMainProcess(appContext);
        // 仅在主进程注册生命周期回调
        if (mainProcess) {
            ActivityMonitor activityMonitor = new ActivityMonitor(appConfig);
            appContext.registerActivityLifecycleCallbacks(activityMonitor);
            appContext.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
            ForegroundMonitor.getInstance().init(appContext);
        }
        // Unlike the callbacks, the session id is queued in every allowed process.
        EventTracker2.getInstance(appContext).enqueueSessionId();
        if (mainProcess) {
            AdConfigProvider config = appConfig;
            // The extension module and its page callbacks start only when the config enables them.
            if (config != null && config.isExtensionEnabled()) {
                appContext.registerActivityLifecycleCallbacks(new PageLifecycleCallbacks());
                ExtensionModule.init();
                ExtensionModule.start();
            }
        }
        AdConfigProvider config = appConfig;
        if (config != null) {
            AdLog.debugEnabled = config.isDebug();
        }
        AdModule.init(appContext);
        new ModuleInitializer().init();
        AdConfigManager2.getInstance().init();
        AdSourceRegistry.init();
        // Runtime options from the config are applied last, after every module above is set up.
        RuntimeOptions.apply(appConfig.getRuntimeOptions());
    }

    public static void flushCache() {
        AlgStrategyManager.getInstance().update();
    }

    public static void postMessage(String result, String msg) {
        // Always posts result code 0 with the given result and message.
        EventBus.getDefault().post(new ResultEvent(0, new ResultData(result, msg)));
    }

    public static DeviceIdentifiers setIdentifier(String identifier) {
        // Stores the value first, then posts the one-time identifier event.
        deviceIdentifiers.setIdentifier(identifier);
        notifyIdentifier(identifier);
        return deviceIdentifiers;
    }

    public static void openDebugPanel(Activity activity) {
        // Accepted during initialization as well as after it.
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        DebugTools.openPanel(activity);
    }

    public static boolean isAuditMode() {
        return AdManager3.getInstance().isAuditMode();
    }

    public static void setLoggedInState(boolean exitStatus) {
        // Does nothing without a config; otherwise the flag enables or disables all ad platforms.
        AdConfigProvider config = appConfig;
        if (config == null) {
            return;
        }
        AdPlatformManager.getInstance(config).setAllEnabled(exitStatus);
    }

    public static long getServerTime() {
        // Returns 0 when no UserService is registered.
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) {
            return 0L;
        }
        return userService.getServerTime();
    }

    public static void showSplashAd(Activity activity) {
        AdManager3.getInstance().showSplash(activity);
    }

    public static void setTokenInfo(String token, long timestamp) {
        // Replaces any earlier token; hasUserToken and getTokenInfo read this object.
        tokenInfo = new TokenInfo(token, timestamp);
    }

    public static boolean isFeatureAllowed(String channel) {
        // appContext is passed as is and may still be null before preInit or initAsync.
        return ChannelHelper.isAllowed(appContext, channel);
    }

    public static void reportWithExtras(String event, JSONObject extra) {
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        EventReporter3.getInstance().reportNamedEvent(event, extra);
    }

    public static void setAppConfig(AdConfigProvider config) {
        appConfig = config;
    }

    public static void fetchRemote(String param, String value, UserService.Callback callback) {
        // Without a UserService the callback, if given, gets a failure with fixed decoded texts
        // and an empty JSON object; otherwise the call goes to login.
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""),
                        StringDecoder.decode(""), new JSONObject());
            }
            return;
        }
        userService.login(param, value, callback);
    }

    public static void clearCache() {
        // Forwards to reportEmpty on the event tracker for appContext.
        EventTracker2.getInstance(appContext).reportEmpty();
    }

    // 当前进程名在排除列表中时返回false
    private static boolean isAllowedProcess(Application context) {
        // Any exception while reading or checking the name leaves the process allowed.
        boolean allowed = true;
        try {
            String currentProcess = getCurrentProcessName();
            if (currentProcess != null) {
                // The name is first normalized by a regex replacement, then the process is
                // excluded when that text occurs inside a decoded list string.
                String normalized = currentProcess.replaceAll(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                if (StringDecoder.decode("").contains(normalized)) {
                    allowed = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allowed;
    }

    public static boolean isExtendedAppType() {
        // Any type except 1 counts as extended; with no config getAppType returns 1, so the result
        // is false.
        int appType = getAppType();
        boolean extended = true;
        if (appType == 1) {
            extended = false;
        }
        return extended;
    }

    public static Activity getTopActivity() {
        return ActivityMonitor.getCurrentActivity();
    }

    public static int getAppType() {
        // Defaults to type 1 when no config is stored.
        AdConfigProvider config = appConfig;
        return config == null ? 1 : config.getAppType();
    }

    public static void authorize(Activity hostActivity, boolean needCallback, AuthCallback listener) {
        // No null check: this throws if the locator has no AuthService.
        ServiceLocator.get(AuthService.class).login(hostActivity, needCallback, listener);
    }

    public static DeviceIdentifiers setSecondaryId(String id) {
        deviceIdentifiers.setSecondaryId(id);
        return deviceIdentifiers;
    }

    public static int getUserNum() {
        // Returns 0 when there is no service or no cached user info.
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        if (userInfoService != null) {
            UserInfo userInfo = userInfoService.getUserInfo();
            if (userInfo != null) {
                return userInfo.getMustangUserNum();
            }
        }
        return 0;
    }

    public static String getPlatformId() {
        AdConfigProvider config = appConfig;
        if (config != null) {
            return config.getPlatformId();
        }
        return "";
    }

    public static void addUserCallback(UserInfoCallback listener) {
        // No null check: the locator must hold a UserInfoService.
        ServiceLocator.get(UserInfoService.class).addCallback(listener);
    }

    /** Whether the extra (debug) logs and checks run: the same as isDebug. */
    public static boolean isFeatureEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static JSONObject getDeviceIdInfo() {
        // appConfig must be set, since getUserAccount is read without a null check.
        JSONObject object = new JSONObject();
        try {
            String deviceId = DeviceIdHelper.getDeviceId(appContext);
            object.put(StringDecoder.decode(""), appConfig.getUserAccount());
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The inner try keeps the first two keys even if hashing or encoding fails; an empty
            // device id gives empty strings for both derived values.
            try {
                String hashed = !TextUtils.isEmpty(deviceId) ? HashUtils.hash(deviceId) : "";
                object.put(StringDecoder.decode(""), hashed);
                String encoded = !TextUtils.isEmpty(deviceId) ? Convert.encode(deviceId) : "";
                object.put(StringDecoder.decode(""), encoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static DeviceHelper getDeviceHelper() {
        return DeviceHelper.getInstance();
    }

    public static void reportUserInfo(JSONObject extra) {
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        // Reports the data with no event name and no callback.
        EventReporter3.getInstance().reportEvent(extra, null, null);
    }

    /**
     * Accepted during initialization; delegates to the account manager's logout check.
     */
    @Deprecated
    public static void showLogoutTip(Activity activity) {
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        AccountManager.getInstance(activity).checkLogout(activity);
    }

    public static BigDecimal getBalance() {
        // Reads the current ECPM value from the revenue tracker.
        return AdRevenueTracker.getInstance().getEcpm();
    }

    public static boolean isMainProcess(Context context) {
        // A secondary Android process usually has a name such as the package name plus a colon
        // suffix, so it is not equal and counts as non-main.
        return TextUtils.equals(getCurrentProcessName(), context.getPackageName());
    }

    public static void dispatchActivity(Activity activity) {
        // Throws before initAsync completes; then starts each ad adapter with the activity in list
        // order.
        checkInitialized();
        List<AdRequest> adapters = AdPlatformManager.getInstance().getAdapters();
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).start(activity);
        }
    }

    public static int getVersionCode() {
        return 31003;
    }

    public static void openUrl(Context context, String url) {
        Browser.open(context, url);
    }

    public static boolean isAdReady() {
        return SettingsManager.getInstance().isReady();
    }

    public static String getCurrentProcessName() {
        return getProcessName(appContext);
    }

    public static Application getAppContext() {
        // Falls back to the Utils application while appContext is not yet set.
        Application application = appContext;
        if (application == null) {
            return Utils.getApp();
        }
        return application;
    }

    public static void reportError(int errorType, String errorReason) {
        // Error types 5, 6, 7, 10, 10029 and 10030 are dropped; any other, for example 11, goes to
        // SettingsManager.
        if (errorType != 5 && errorType != 6 && errorType != 7 && errorType != 10
                && errorType != 10029 && errorType != 10030) {
            SettingsManager.getInstance().handleEvent(errorType, errorReason);
        }
    }

    public static void sendRequest(String param, UserService.Callback callback) {
        // Same fallback as fetchRemote, but the request goes to UserService.request.
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""),
                        StringDecoder.decode(""), new JSONObject());
            }
            return;
        }
        userService.request(param, callback);
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static void reportStats(String key, String params, String paramValue, String reportData) {
        StatsReporter.report(key, params, paramValue, reportData);
    }

    public static void trackEvent(String event) {
        EventTracker2.getInstance(appContext).reportOne(event);
    }

    public static void fetchPreloadConfig(boolean enabled) {
        // Needs full initialization; a call during initializing is logged and ignored.
        if (!isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        PreloadManager.getInstance().fetchPreloadConfig(enabled);
    }

    public static void preloadAds() {
        if (!isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        PreloadManager.getInstance().preloadAds();
    }

    public static void addAdCache(@NonNull AdCacheEntry entry) {
        AdCacheMonitor.add(entry);
    }

    public static String getUserId() {
        // Returns null when there is no service or no cached user info.
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        if (userInfoService != null) {
            UserInfo userInfo = userInfoService.getUserInfo();
            if (userInfo != null) {
                return userInfo.getUserId();
            }
        }
        return null;
    }

    public static void closeAd(Activity activity) {
        AdManager3.getInstance().closeAd(activity);
    }

    public static boolean isVip() {
        // False when no UserService is registered.
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) {
            return false;
        }
        return userService.isVip();
    }

    public static long getTimestamp(String key) {
        return DeviceIdManager.getInstance().getTimestamp(key);
    }

    @Deprecated
    public static boolean isLoggedIn() {
        // Returns false with a warning when called before setup has begun.
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return false;
        }
        return AccountManager.getInstance(appContext).isLoginFlagSet();
    }

    public static boolean isReady() {
        // Same flag as isInitialized.
        return initialized;
    }

    public static void authorize(Activity hostActivity, AuthCallback listener) {
        ServiceLocator.get(AuthService.class).login(hostActivity, true, listener);
    }

    private static void applyReflectionTweaks() {
        // Runs only on Android 9 (API 28) and later; on older versions it returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Looks up a class by a decoded name and makes its String constructor accessible; a
            // failure is printed and ignored.
            Class.forName(StringDecoder.decode(""))
                    .getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets an instance from a static no-argument method of a class named by a decoded
            // string, then sets a private boolean field on it to true; any failure is printed and
            // ignored.
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = targetClass.getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdConfigProvider getAppConfig() {
        return appConfig;
    }

    private static void applyPendingUserTag() {
        // An empty pending tag is left alone, matching setUserTag ignoring empty tags after init.
        if (!TextUtils.isEmpty(pendingUserTag)) {
            setUserTag(pendingUserTag);
            pendingUserTag = null;
        }
    }

    public static String getServerAddress() {
        // The first decoded address is used only when a config exists and it is not a test server;
        // no config or a test server gives the second.
        AdConfigProvider config = appConfig;
        if (config != null && !config.isTestServer()) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static void checkAndRun() {
        // Throws when the config disables the secure check; appConfig must be set.
        if (!appConfig.isSecureEnabled()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // The completion callback is empty, so the check's result is not used here.
        SecurityChecker.getInstance(appContext).check(appContext, new Runnable() {
            @Override
            public void run() {
                // 无需处理结果
            }
        });
    }

    public static void setLoginListener(LoginListener listener) {
        // Stored for launchLoginFlow and the user-info callbacks, and forwarded to the
        // LoginService, which must exist.
        loginListener = listener;
        ServiceLocator.get(LoginService.class).setListener(listener);
    }

    public static void fetchConfig(int option, ConfigCallback callback) {
        SettingsManager.getInstance().loadConfig(option, callback);
    }

    public static String getChannelName() {
        return getChannelCode(appContext);
    }

    public static void runStartupTasks() {
        StartupTasks.getInstance().init(appContext);
    }

    private static void requestUserInfo() {
        // Skipped in audit mode; otherwise both success and failure reach the login listener.
        if (AdManager3.getInstance().isAuditMode()) {
            return;
        }
        ServiceLocator.get(UserInfoService.class)
                .fetchUserInfo(new Callbacks.Listener<UserInfo>() {
            @Override
            public void onResponse(UserInfo info) {
                AppLogger.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                        + info.toString());
                // The listener is read when the response arrives, so a listener set after the
                // request still receives it.
                if (AppSdk.getLoginListener() != null) {
                    AppSdk.getLoginListener().onUserInfo(info);
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError e) {
                AppLogger.error(StringDecoder.decode(""),
                        StringDecoder.decode("") + e.getMessage());
                // On error the listener gets null instead of user info.
                if (AppSdk.getLoginListener() != null) {
                    AppSdk.getLoginListener().onUserInfo(null);
                }
            }
        });
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getUserTag() {
        return appConfig.getUserTag();
    }

    public static String getAliUserId() {
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        // Calls getUserInfo twice; both calls must return the same non-null info for the read to
        // be consistent.
        if (userInfoService != null && userInfoService.getUserInfo() != null) {
            return userInfoService.getUserInfo().getAliUserId();
        }
        return null;
    }

    private static void checkInitialized() {
        // Guards calls that need the full setup from initAsync.
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    public static void setTrackingId(String id, MainThreadCallback callback) {
        SettingsManager.getInstance().setTrackingId(id, callback);
    }

    public static void syncUserInfo() {
        // Requests user info only when none is cached; with no service it does nothing.
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        if (userInfoService == null) {
            return;
        }
        if (userInfoService.getUserInfo() != null) {
            return;
        }
        requestUserInfo();
    }

    public static void observeAdCache(int type, AdCacheCallback callback) {
        AdCacheMonitor.observe(type, callback);
    }

    public static void showAd(Activity activity, AdShowListener listener) {
        AdManager3.getInstance().show(activity, listener);
    }

    public static void recordKey(String key) {
        DeviceIdManager.getInstance().record(key);
    }

    public static String getDeviceToken() {
        // Throws before initAsync completes.
        checkInitialized();
        return appConfig.getDeviceToken();
    }

    public static void recordTime(String key, long duration) {
        EventTracker2.getInstance(appContext).reportLong(key, duration);
    }

    public static void registerListener(String event, PlaybackCallback callback) {
        AdPlatformManager.getInstance().startAdapter(event, callback);
    }

    public static void initForApp(Application context, boolean debug, boolean enabled) {
        // Stores the context and hands both flags to AdManager3.
        appContext = context;
        AdManager3.getInstance().init(debug, enabled);
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The app's SDK settings (the AdConfigProvider it started with). */
    public static AdConfigProvider getParams() {
        return appConfig;
    }

    public static DeviceIdentifiers getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    /** The store of the device's ids (the same identifiers). */
    public static DeviceIdentifiers getPrefStore() {
        return deviceIdentifiers;
    }

    public static boolean isLogoutAvailable() {
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return false;
        }
        return LogoutManager.getInstance().isLogoutAvailable();
    }

    @Nullable
    public static ExtraFunction getExtraFunction() {
        if (initialized) {
            ExtraFunctionService extraFunctionService = ServiceLocator.get(ExtraFunctionService.class);
            if (extraFunctionService != null) {
                return extraFunctionService;
            }
        }
        return null;
    }

    public static String getProcessName(Context context) {
        // Caches the first non-empty name, after which the context argument is ignored.
        if (TextUtils.isEmpty(processName)) {
            processName = AppInfoUtils.getProcessName(context);
        }
        return processName;
    }

    /**
     * 注册退出登录回调
     * @param activity 宿主Activity
     * @param callback 回调
     */
    public static void registerLogoutCallback(Activity activity, LogoutCallback callback) {
        // Unlike the other gated calls it only warns and then goes on.
        if (!isInitializing() && !isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
        }
        // The logout status is reset to 0 before the callback is added.
        LogoutState.setStatus(0);
        LogoutManager.getInstance().addCallback(callback);
    }

    private static void initDeferred(Application context) {
        // Runs on TaskRunner, off the calling thread; appConfig is read again before each step
        // because it can be replaced by setAppConfig.
        TaskRunner.execute(() -> {
            AdConfigProvider config = appConfig;
            if (config != null && config.isSecureEnabled()) {
                checkAndRun();
            }
            AdConfigProvider currentConfig = appConfig;
            if (currentConfig != null && currentConfig.isDeviceIdEnabled()) {
                initDeviceIds();
            }
            if (appConfig != null) {
                requestUserInfo();
            }
            BackgroundTasks.start();
            Log.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + getChannelName()
                    + StringDecoder.decode("") + getIdentifier(context));
        });
    }

    public static void setUserTag(String tag) {
        // Before initialization the tag is only queued; an empty tag queued here still replaces an
        // earlier one.
        if (!initialized) {
            pendingUserTag = tag;
            return;
        }
        checkInitialized();
        // After initialization empty tags are ignored; a valid one goes to the config and to
        // TagStore.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        AdConfigProvider config = appConfig;
        if (config != null) {
            config.setUserTag(tag);
        }
        TagStore.getInstance(appContext).save(tag);
    }

    public static void startPreload() {
        if (!isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        PreloadManager.getInstance().startPreload();
    }

    public static String getChannelCode(Context context) {
        // Order of choice: the config's code, then in debug a non-null override from DebugTools,
        // then ChannelReader when still empty, then a decoded default.
        AdConfigProvider config = appConfig;
        String channel;
        if (config != null) {
            channel = config.getChannelCode();
        } else {
            channel = null;
        }
        // With a null context only the config code or the default can be returned.
        if (context != null) {
            if (isDebug()) {
                String debugChannel = DebugTools.getChannel();
                if (debugChannel != null) {
                    channel = debugChannel;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.read(context);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        return channel;
    }

    public static void updateProfile(Context context) {
        // Needs full initialization; loads the account config with no callback.
        if (!isReady()) {
            AppLogger.warn(null, StringDecoder.decode(""));
            return;
        }
        AccountManager.getInstance(context).loadConfig(null);
    }

    public static boolean hasPermission(PermissionRequest request) {
        return AdManager3.getInstance().hasPermission(request);
    }

    public static void bindAdCache(@Nullable LifecycleOwner owner, @NonNull AdCacheEntry entry) {
        AdCacheMonitor.bind(owner, entry);
    }

    public static String encryptText(String text) {
        return StringEncryptor.encrypt(text);
    }

    @Deprecated
    public static void pauseSession() {
        // Same as setMode(6).
        SettingsManager.getInstance().updateState(6);
    }

    /** The app's key in the SDK settings. */
    public static String getAppKey() {
        return appConfig.getAppKey();
    }

    /** The device id: as saved, else read from the device. */
    public static String getDeviceId(Context context) {
        String deviceId = getDeviceIdentifiers().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdHelper.getDeviceId(context);
        }
        return deviceId;
    }

    public static String getIdentifier(Context context) {
        // Falls back to the helper's device id, not to a separate identifier source.
        String identifier = getDeviceIdentifiers().getIdentifier();
        if (TextUtils.isEmpty(identifier)) {
            identifier = DeviceIdHelper.getDeviceId(context);
        }
        return identifier;
    }

    public static void startLogin(Context context, LoginListener listener) {
        // Always uses login mode 1; no null check on the LoginService.
        ServiceLocator.get(LoginService.class).login(context, 1, listener);
    }

    /**
     * Called by notifyStart through the config's getStartCallback.
     */
    public interface StartCallback {
        void onStart();
    }
}
