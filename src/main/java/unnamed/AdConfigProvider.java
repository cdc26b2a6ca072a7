package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's settings for the ad layer, handed to AppSdk at start: the backend address, debug switch, channel, and
 * each ad platform's app id and keys (getKey1 ... getKey18b, one a platform; a platform whose keys are empty gets no
 * adapter). Nothing is filled in unless the app sets it.
 */
public class AdConfigProvider {
    private final String baseUrl;
    private final boolean debug;
    private final Map<String, List<String>> appIds = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private boolean enabled;
    private String authToken;
    private String userTag;
    private String appId;
    private String appName;
    private String channelKey;
    private String channelCode;
    private AppSdk.StartCallback startCallback;
    private PlaybackCallback deviceIdListener;
    private AccountService accountService;
    private boolean secureEnabled;
    private boolean deviceIdEnabled;
    private boolean extensionEnabled;
    private boolean postEnabled;
    private int retryCount = -1;
    private int appType = 1;
    private boolean positionMappingEnabled;
    private boolean lazyMappingFetch;
    private String[] tags;
    private String platformId;
    private LogConfigE[] logConfigs;
    private final Map<String, Object> runtimeOptions = new HashMap<>();
    private Class<? extends RewardAdapter> adapterClass;

    public AdConfigProvider(String baseUrl, boolean debug) {
        this.baseUrl = baseUrl;
        this.debug = debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public boolean isDebugFlag() {
        return debug;
    }

    public boolean isToastEnabled() {
        return debug;
    }

    public boolean isTestEnvironment() {
        return debug;
    }

    public boolean isTestServer() {
        return debug;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /** A platform's app ids, by the platform's key. */
    public List<String> getAppIds(String platform) {
        return appIds.get(platform);
    }

    public List<String> getIdList(String platform) {
        return getAppIds(platform);
    }

    public AppSdk.StartCallback getStartCallback() {
        return startCallback;
    }

    /** Told whether the device id came (DeviceIdManager). */
    public PlaybackCallback getAdListener() {
        return deviceIdListener;
    }

    /** The app's account service that takes in a new SDK config; null when the app gives none (none does here). */
    public AccountService getAccountService() {
        return accountService;
    }

    private String key(String name) {
        return keys.get(name);
    }

    public String getKey1() {
        return key("1");
    }

    public String getKey2() {
        return key("2");
    }

    public String getKey3() {
        return key("3");
    }

    public String getKey4a() {
        return key("4a");
    }

    public String getKey4b() {
        return key("4b");
    }

    public String getKey5() {
        return key("5");
    }

    public String getKey6a() {
        return key("6a");
    }

    public String getKey6b() {
        return key("6b");
    }

    public String getKey7() {
        return key("7");
    }

    public String getKey8() {
        return key("8");
    }

    public String getKey9() {
        return key("9");
    }

    public String getKey10a() {
        return key("10a");
    }

    public String getKey10b() {
        return key("10b");
    }

    public String getKey11() {
        return key("11");
    }

    public String getKey12() {
        return key("12");
    }

    public String getKey13() {
        return key("13");
    }

    public String getKey14() {
        return key("14");
    }

    public String getKey15a() {
        return key("15a");
    }

    public String getKey15b() {
        return key("15b");
    }

    public String getKey16() {
        return key("16");
    }

    public String getKey17() {
        return key("17");
    }

    public String getKey18a() {
        return key("18a");
    }

    public String getKey18b() {
        return key("18b");
    }

    public String getAppSid() {
        return key("appSid");
    }

    public String getBaiduAppId() {
        return key("baiduAppId");
    }

    public String getDefaultString() {
        return key("defaultString");
    }

    public String getSecretKey() {
        return key("secretKey");
    }

    public String getAppKey() {
        return key("appKey");
    }

    public String getInitKey() {
        return key("initKey");
    }

    public String getDeviceToken() {
        return key("deviceToken");
    }

    public String getUserAccount() {
        return key("userAccount");
    }

    public String getConfigValue() {
        return key("configValue");
    }

    public String getId() {
        return key("id");
    }

    /** Whether the SDK runs its safety check at start. */
    public boolean isSecureEnabled() {
        return secureEnabled;
    }

    public void setSecureEnabled(boolean secureEnabled) {
        this.secureEnabled = secureEnabled;
    }

    /** Whether the SDK fetches the device ids (OAID and kin) at start. */
    public boolean isDeviceIdEnabled() {
        return deviceIdEnabled;
    }

    public void setDeviceIdEnabled(boolean deviceIdEnabled) {
        this.deviceIdEnabled = deviceIdEnabled;
    }

    /** Whether the page statistics extension runs. */
    public boolean isExtensionEnabled() {
        return extensionEnabled;
    }

    public void setExtensionEnabled(boolean extensionEnabled) {
        this.extensionEnabled = extensionEnabled;
    }

    /** Whether a chain hands its loaded loaders on through the main thread's queue rather than at once. */
    public boolean isPostEnabled() {
        return postEnabled;
    }

    public void setPostEnabled(boolean postEnabled) {
        this.postEnabled = postEnabled;
    }

    /** Minutes a cached ad keeps; below 0 the cache's own default. */
    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** 1 the plain app type. */
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    /** The log outputs to switch on; null = the debug tools' choice. */
    public LogConfigE[] getLogConfigs() {
        return logConfigs;
    }

    public void setLogConfigs(LogConfigE[] logConfigs) {
        this.logConfigs = logConfigs;
    }

    public Map<String, Object> getRuntimeOptions() {
        return runtimeOptions;
    }

    /** Whether AdConfigManager fetches the backend's position mapping; nothing turns it on. */
    public boolean isPositionMappingEnabled() {
        return positionMappingEnabled;
    }

    /** Whether that fetch waits until a position asks for it instead of running at start. */
    public boolean isLazyMappingFetch() {
        return lazyMappingFetch;
    }

    /** The service class the app names for the SDK (SdkInfo.getServiceClass); none is named. */
    public Class<? extends RewardAdapter> getAdapterClass() {
        return adapterClass;
    }

    /** Tags the app set for its reports; none are set. */
    public String[] getTags() {
        return tags;
    }

    private int refreshInterval;

    /** Seconds between a banner's own refreshes (0: none); none is set. */
    public int getRefreshInterval() {
        return refreshInterval;
    }
}
