/*
 * Answers the SDK's configuration and environment queries by reading from static helpers such as
 * AppSdk, its preference store and app config, AdPositionCache, PackageHelper and AdManager3, and
 * hands events to ReportManager or URLs to Browser. The class holds no fields, so all state it
 * returns lives in those helpers. Every public method wraps its work in the same block: it records
 * the start time, computes the elapsed milliseconds and prints them only when they exceed a fixed
 * constant. Several methods dereference AppSdk.getAppConfig() without a null check, so they need
 * the config to be set first, and isNotInitialized reports whether it is.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * SDK信息提供者实现
 * 用于获取SDK运行时所需的各种设备和应用信息
 */
public class SdkInfo extends BaseSdk implements ConfigService {

    /**
     * 拼接列表元素为字符串
     * @param list 列表数据
     * @return 拼接后的字符串
     */
    private String joinList(List<?> list) {
        // Builds a decoded prefix, then String.valueOf of each element followed by a decoded
        // separator, then a decoded suffix. Null elements therefore appear as "null", and a null
        // or empty list yields only the prefix and suffix. getTags is the only caller and uses the
        // result for logging.
        long t0 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                sb.append(String.valueOf(o)).append(StringCipher.decode(""));
            }
        }
        sb.append(StringCipher.decode(""));
        String result = sb.toString();
        // The elapsed time is printed only when it is above this fixed constant. Every method
        // below repeats this block, and none of them uses the measured value in its result.
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取设备唯一标识符
     * @return 设备ID字符串
     */
    @Override
    public String getSessionToken() {
        long t0 = System.currentTimeMillis();
        // The identifier comes from AppSdk.getDeviceId, which is given the application context
        // held by AppSdk.
        String result = AppSdk.getDeviceId(AppSdk.getAppContext());
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取SDK版本号
     * @return 版本号
     */
    @Override
    public int getSDKVersionCode() {
        long t0 = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        // Returns the literal 31003 without calling anything, so the timing block around it
        // measures no work.
        return 31003;
    }

    /**
     * 检查是否为调试模式
     * @return 是否调试模式
     */
    @Override
    public boolean isDebug() {
        long t0 = System.currentTimeMillis();
        // Reads AppSdk.isFeatureEnabled. getVersionCode calls this method to decide whether a
        // configured version number may override the package's own.
        boolean result = AppSdk.isFeatureEnabled();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 初始化方法
     * @param application 应用上下文
     */
    @Override
    public void init(Application application) {
        long t0 = System.currentTimeMillis();
        // Delegates setup to BaseSdk; timing starts before the call, so the elapsed value includes
        // all of BaseSdk's init work.
        super.init(application);
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
    }

    /**
     * 检查隐私协议是否已接受
     * @return 是否已接受隐私协议
     */
    @Override
    public boolean isPrivacyAccepted() {
        long t0 = System.currentTimeMillis();
        // Reads the flag from the AdManager3 singleton instead of from AppSdk.
        boolean result = AdManager3.getInstance().isPrivacyAccepted();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 检查广告功能是否已启用
     * @return 广告功能是否启用
     */
    @Override
    public boolean isAdEnabled() {
        long t0 = System.currentTimeMillis();
        // The result comes directly from AppSdk.isDebugMode.
        boolean result = AppSdk.isDebugMode();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取用户ID
     * @return 用户ID字符串
     */
    @Override
    public String getUserId() {
        long t0 = System.currentTimeMillis();

        // getAppConfig is called twice. A null config yields null instead of throwing.
        String result = AppSdk.getAppConfig() != null ? AppSdk.getAppConfig().getUserTag() : null;

        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 处理JSON事件
     * @param data 事件数据的JSON对象
     */
    @Override
    public void handleJsonEvent(JSONObject data) {
        long t0 = System.currentTimeMillis();
        // 创建事件数据对象并填充属性
        EventData eventData = new EventData();
        // The event type is a fixed decoded constant, so every event built here has the same type.
        eventData.type = StringCipher.decode("");
        // optString returns an empty string when the key is missing, so absent fields become ""
        // rather than null. A null data argument would throw NullPointerException here.
        String eventType = data.optString(StringCipher.decode(""));
        // 读取事件ID
        String eventId = data.optString(StringCipher.decode(""));
        // 设置事件值
        eventData.key = eventType;
        // The first field read becomes the key and the second becomes the value before the object
        // is passed to ReportManager.reportObject.
        eventData.value = eventId;
        // 上报事件
        ReportManager.reportObject(eventData);
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
    }

    /**
     * 处理事件
     * @param type 事件类型
     * @param data 事件数据
     */
    @Override
    public void reportEvent(String type, JSONObject data) {
        // Passes the type and JSON straight to ReportManager.reportRaw without checking or copying
        // them.
        long t0 = System.currentTimeMillis();
        // 上报事件
        ReportManager.reportRaw(type, data);
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
    }


    /**
     * 检查用户是否已登录
     * @return 是否已登录
     */
    @Override
    public boolean isLoggedIn() {
        long t0 = System.currentTimeMillis();
        // Delegates the login state to AppSdk.isLoggedIn.
        boolean result = AppSdk.isLoggedIn();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取渠道信息
     * @return 渠道字符串
     */
    @Override
    public String getChannel() {
        long t0 = System.currentTimeMillis();
        // The returned string is whatever the preference store's getStoredValue holds, read each
        // time the method is called.
        String result = AppSdk.getPrefStore().getStoredValue();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取版本名称
     * @return 版本名称
     */
    @Override
    public String getVersionName() {
        long t0 = System.currentTimeMillis();
        Context context = AppSdk.getAppContext();
        // Looks up the version name of this app's own package, using the context held by AppSdk.
        String result = PackageHelper.getVersionName(context, context.getPackageName());
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 检查是否未初始化
     * @return 是否未初始化
     */
    @Override
    public boolean isNotInitialized() {
        long t0 = System.currentTimeMillis();
        // True exactly when AppSdk has no config. getEnvironment, getDisplayName and
        // getServiceClass throw NullPointerException in that state.
        boolean result = AppSdk.getAppConfig() == null;
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 检查是否为测试模式
     * @return 是否测试模式
     */
    @Override
    public boolean isTestMode() {
        long t0 = System.currentTimeMillis();
        // The result comes from AppSdk.isInitializing.
        boolean result = AppSdk.isInitializing();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取SDK名称
     * @return SDK名称
     */
    @Override
    public String getSdkName() {
        long t0 = System.currentTimeMillis();
        // Returns the OAID kept in the preference store.
        String result = AppSdk.getPrefStore().getOaid();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 判断当前SDK是否受支持
     * @return 是否受支持
     */
    @Override
    public boolean isSupported() {
        long t0 = System.currentTimeMillis();
        // True when the current process is the app's main process, as judged by
        // AppSdk.isMainProcess.
        boolean result = AppSdk.isMainProcess(AppSdk.getAppContext());
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取应用版本号
     * @return 版本号
     */
    @Override
    public int getAppVersionCode() {
        long t0 = System.currentTimeMillis();
        // The int comes from AppSdk.getAppType, not from the package manager.
        int result = AppSdk.getAppType();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取运营商信息
     * @return 运营商字符串
     */
    @Override
    public String getPlatform() {
        long t0 = System.currentTimeMillis();
        // As in getUserId, a null config gives null instead of an exception.
        String result = AppSdk.getAppConfig() != null ? AppSdk.getAppConfig().getPlatformId() : null;
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取SDK版本名称
     * @return SDK版本名称
     */
    @Override
    public String getSdkVersionName() {
        long t0 = System.currentTimeMillis();
        // Returns a decoded constant, so the value does not vary at run time.
        String result = StringCipher.decode("");
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取国家信息
     * @return 国家信息
     */
    @Override
    public String getAppKey() {
        long t0 = System.currentTimeMillis();
        // The result comes directly from AppSdk.getAppKey.
        String result = AppSdk.getAppKey();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 检查应用权限设置
     * @return 权限检查结果
     */
    @Override
    public boolean checkPermission() {
        long t0 = System.currentTimeMillis();
        // Uses loadDataConfig, whereas getTags uses getDataConfig on the same cache.
        AdConfig dataConfig = AdPositionCache.loadDataConfig();

        if (dataConfig == null) {
            AppLogger.debug(null, StringCipher.decode(""));
        } else {
            // Picks one of two decoded labels depending on whether enabled equals 1, and appends
            // it to a decoded prefix for the debug log.
            String tag = StringCipher.decode(dataConfig.enabled == 1 ? "" : "");
            AppLogger.debug(null, StringCipher.decode("") + tag);
        }

        // True only when a config exists and enabled is exactly 1. A value of 0 or 2 gives false,
        // as does a missing config.
        boolean result = dataConfig != null && dataConfig.enabled == 1;
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取运营商信息
     * @return 运营商字符串
     */
    @Override
    public String getCarrier() {
        long t0 = System.currentTimeMillis();
        // The result comes directly from AppSdk.getChannelName.
        String result = AppSdk.getChannelName();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取地区信息
     * @return 地区字符串
     */
    @Override
    public String getUserName() {
        long t0 = System.currentTimeMillis();
        // The result comes directly from AppSdk.getUserAccount.
        String result = AppSdk.getUserAccount();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取配置状态码
     * @return 状态码
     */
    @Override
    public int getEnvironment() {
        long t0 = System.currentTimeMillis();
        // Maps the boolean to an int: a test environment gives 1 and any other case gives 0. A
        // null config throws NullPointerException.
        int result = (AppSdk.getAppConfig().isTestEnvironment() ? 1 : 0);
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取额外信息的JSON对象
     * @return 包含额外信息的JSON对象
     */
    @Override
    public JSONObject getExtraInfo() {
        long t0 = System.currentTimeMillis();
        // Returns the JSONObject produced by AppSdk.getDeviceIdInfo.
        JSONObject result = AppSdk.getDeviceIdInfo();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取标签列表
     * @return 标签列表
     */
    @Override
    public List<String> getTags() {
        long t0 = System.currentTimeMillis();
        // A null config only logs and leaves the result null.
        AdConfig dataConfig = AdPositionCache.getDataConfig();
        List<String> result = null;

        if (dataConfig == null) {
            AppLogger.debug(null, StringCipher.decode(""));
        } else {
            List<String> tags = dataConfig.tags;
            // Returns the config's own list, which may be null or empty. Logging happens only when
            // it has at least one element.
            result = tags;
            if (tags != null && tags.size() > 0) {
                AppLogger.debug(null, StringCipher.decode("") + joinList(tags));
            }
        }

        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取显示名称
     * @return 显示名称
     */
    @Override
    public String getDisplayName() {
        long t0 = System.currentTimeMillis();
        // Needs a non-null app config, or it throws NullPointerException.
        String result = AppSdk.getAppConfig().getAppName();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取默认值
     * @return 空字符串
     */
    @Override
    public String getDefaultValue() {
        long t0 = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        // Always returns the empty string literal.
        return "";
    }

    /**
     * 获取服务类
     * @return 实现了RewardAdapter接口的Class对象
     */
    @Override
    public Class<? extends RewardAdapter> getServiceClass() {
        long t0 = System.currentTimeMillis();
        // The adapter class comes from the app config, which must be non-null.
        Class<? extends RewardAdapter> result = AppSdk.getAppConfig().getAdapterClass();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取应用信息
     * @return 应用信息字符串
     */
    @Override
    public String getAppName() {
        long t0 = System.currentTimeMillis();
        // Returns the device ID saved in the preference store.
        String result = AppSdk.getPrefStore().getSavedDeviceId();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取应用版本号
     * @return 版本号
     */
    @Override
    public int getVersionCode() {
        long t0 = System.currentTimeMillis();
        // The context is fetched before the debug branch because the package lookup at the end
        // needs it.
        Context context = AppSdk.getAppContext();

        // 调试模式下优先使用配置中的版本号
        if (isDebug()) {
            // In debug mode, a configured string overrides the package version when it parses to a
            // positive int: "5" returns 5, while "0" falls through to the package value. A
            // non-numeric string makes parseInt throw NumberFormatException.
            String s = LogReflector.getConfigString();
            if (s != null && Integer.parseInt(s) > 0) {
                int result = Integer.parseInt(s);
                long _e = System.currentTimeMillis() - t0;
                if (_e > 1753428020505L) {
                    System.out.println(_e + "");
                }
                return result;
            }
        }
        // The fallback reads the version code of this app's own package through PackageHelper.
        int result = PackageHelper.getVersionCode(context, context.getPackageName());
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 获取Channel信息
     * @return Channel信息字符串
     */
    @Override
    public String getChannelId() {
        long t0 = System.currentTimeMillis();
        // The result comes from AppSdk.getSessionId.
        String result = AppSdk.getSessionId();
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
        return result;
    }

    /**
     * 交由Browser打开指定URL
     * @param context 上下文
     * @param url URL
     */
    @Override
    public void reportEvent(Context context, String url) {
        long t0 = System.currentTimeMillis();
        // This overload differs from reportEvent(String, JSONObject) by its parameter types. It
        // reports nothing and only asks Browser to open the URL with the given context.
        Browser.openUrl(context, url);
        long _e = System.currentTimeMillis() - t0;
        if (_e > 1753428020505L) {
            System.out.println(_e + "");
        }
    }
}
