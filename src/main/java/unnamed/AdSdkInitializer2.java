/*
 * Initializes the GDTAdSdk once and passes its result to every caller waiting on it. The first
 * initAdSdk call to flip initStarted gets an app id from the AdConfigProvider, applies
 * GlobalSetting privacy options and starts the SDK. Callers that arrive before that start finishes
 * park their callbacks in pendingCallbacks. The start listener either delivers its outcome inline
 * on the main thread or hands it to TaskRunner.post, and on success it calls markInitialized
 * before dispatchResult. dispatchResult clears initStarted, answers the direct callback, then
 * drains the pending set; setup is initAdSdk with no callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广点通SDK初始化实现类
 * <p>
 * 负责初始化广点通广告SDK并处理回调
 * </p>
 */
public class AdSdkInitializer2 extends AdRequest {
    // 应用ID
    private String appId;

    // 标记SDK是否正在初始化
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    // 待处理的回调集合
    private final Set<InitCallback> pendingCallbacks = new HashSet<>();

    /**
     * 判断是否支持当前广告平台类型
     * @param source 广告平台类型
     * @return 是否支持该广告平台
     */
    @Override
    public boolean isRetryableCode(int source) {
        // Only code 6 yields true; every other value gives false.
        return source == 6;
    }

    /**
     * 获取SDK版本码
     * @return 版本码
     */
    @Override
    public int getSdkVersionCode() {
        return 30931;
    }

    /**
     * 判断是否支持运行平台类型
     * @param target 运行平台类型
     * @return 是否支持该运行平台
     */
    @Override
    public boolean isCallbackCode(int target) {
        // True for exactly two codes, 6 and 12, and false for all others.
        return target == 6 || target == 12;
    }

    /**
     * 检查应用启动时的权限
     * <p>
     * 在Android 6.0及以上版本请求必要的权限
     * </p>
     * @param context 活动上下文
     */
    @Override
    public void start(Activity context) {
        super.start(context);

        // Runtime permission checks and requests on Activity exist only from API 23, so older
        // devices skip them after the base start has run.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions(context);
        }
    }

    /**
     * 请求必要的应用权限
     * <p>
     * 只请求尚未授予的权限
     * </p>
     * @param context 活动上下文
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions(Activity context) {
        // Collects only the permissions not yet granted, so a repeat call never asks again for one
        // already allowed.
        List<String> permissionsToRequest = new ArrayList<>();
        if (context.checkSelfPermission(StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(StringDecoder.emptyString(""));
        }
        if (context.checkSelfPermission(StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(StringDecoder.emptyString(""));
        }
        if (context.checkSelfPermission(StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(StringDecoder.emptyString(""));
        }
        // No request is made when the list is empty; otherwise the activity receives the user's
        // answer in its permission result callback under request code 1024.
        if (permissionsToRequest.size() > 0) {
            String[] permissions = new String[permissionsToRequest.size()];
            permissionsToRequest.toArray(permissions);
            context.requestPermissions(permissions, 1024);
        }
    }

    /**
     * 获取当前SDK名称
     * @return SDK名称
     */
    @Override
    public String getAdapterName() {
        return StringDecoder.emptyString("");
    }

    /**
     * 获取调试日志来源标签
     * @return 来源标签
     */
    @Override
    public String getSourceTag() {
        return StringDecoder.emptyString("");
    }

    /**
     * 初始化SDK
     * @param context 应用上下文
     * @param provider 广告配置提供者
     */
    @Override
    public void setup(Context context, AdConfigProvider provider) {
        AppLogger.debug(null, StringDecoder.emptyString(""));
        // A null callback is never queued, so this call's outcome reaches only callbacks that
        // other callers queued.
        initAdSdk(context, provider, null);
    }

    /**
     * 初始化SDK
     * <p>
     * 如果SDK已经初始化则直接返回成功
     * 如果SDK正在初始化则将回调添加到待处理回调集合
     * 否则开始初始化SDK，完成后通知回调
     * </p>
     * @param context 应用上下文
     * @param provider 广告配置提供者
     * @param callback 初始化回调
     */
    @Override
    public void initAdSdk(Context context, AdConfigProvider provider, InitCallback callback) {
        // compareAndSet lets exactly one caller at a time into the start sequence; initStarted
        // stays true until dispatchResult resets it.
        if (!initStarted.compareAndSet(false, true)) {
            // While a start is in flight and the SDK is not yet initialized, a non-null callback
            // waits in the set under its own lock until dispatchResult answers it.
            if ((null != callback) && (!isInitialized())) {
                synchronized (pendingCallbacks) {
                    pendingCallbacks.add(callback);
                }
                AppLogger.debug(null, StringDecoder.emptyString(""));
            } else {
                // Reached when initStarted is set but the SDK already reports initialized, so
                // success is reported at once; a null callback is simply ignored.
                if (null != callback) {
                    callback.onResult(true, null);
                    AppLogger.debug(null, StringDecoder.emptyString(""));
                }
            }
            return;
        }

        // 如果没有设置appId，则从配置的ID列表中获取
        String sdkName = StringDecoder.emptyString("");
        // The provider's own app id wins; only when it is null or empty does the first entry of
        // the id list take over, and a null or empty list leaves appId unset.
        if (TextUtils.isEmpty(appId = provider.getAppId())) {
            List<String> appIds = provider.getIdList(sdkName);
            if (null != appIds && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }

        // Without an id the SDK is not started, but dispatchResult still runs, so initStarted is
        // cleared and any queued callbacks receive the failure too.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.emptyString("");
            AppLogger.error(null, StringDecoder.emptyString(""));
            dispatchResult(false, StringDecoder.emptyString(""), callback);
            return;
        }

        // 设置SDK隐私参数
        Map<String, Boolean> booleanMap = new HashMap<String, Boolean>();
        // setConvOptimizeInfo receives a one-entry map whose value is false.
        booleanMap.put(StringDecoder.emptyString(""), false);
        GlobalSetting.setConvOptimizeInfo(booleanMap);

        Map<String, Boolean> map = new HashMap<String, Boolean>();
        map.put(StringDecoder.emptyString(""), false);
        map.put(StringDecoder.emptyString(""), false);
        // Audit mode adds two more puts; every value in the map is false either way.
        if (AppSdk.isAuditMode()) {
            map.put(StringDecoder.emptyString(""), false);
            map.put(StringDecoder.emptyString(""), false);
        }
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(null, StringDecoder.emptyString("") + map.toString());
        }
        // These privacy flags and the disabled app install status collection are applied before
        // initWithoutStart and start below.
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // 初始化SDK
        MultiProcessFlag.setMultiProcess(true);
        // initWithoutStart binds the resolved app id first; start then reports through the
        // listener below, which chooses between an inline callback and TaskRunner.post.
        GDTAdSdk.initWithoutStart(context, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception exception) {
                // Compares the main looper with the current thread's looper; myLooper is null on
                // threads without a looper, so those threads count as off the main thread.
                boolean isMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                String internalLogMsg = getSourceTag() +
                        StringDecoder.emptyString("") +
                        AdSdkInitializer2.this.appId +
                        StringDecoder.emptyString("") +
                        isMainThread;
                AppLogger.error(null, internalLogMsg);
                // On the main thread the failure is delivered at once, otherwise it is handed to
                // TaskRunner.post; in both cases the logged message becomes the failure text
                // passed to callbacks.
                Runnable runnable = () -> notifyFailure(internalLogMsg, callback);
                if (isMainThread) {
                    runnable.run();
                } else {
                    TaskRunner.post(runnable);
                }
            }

            @Override
            public void onStartSuccess() {
                boolean isMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                AppLogger.info(null, getSourceTag() +
                        StringDecoder.emptyString("") +
                        AdSdkInitializer2.this.appId +
                        StringDecoder.emptyString("") +
                        isMainThread);
                // Success uses the same thread choice as the failure path above.
                Runnable runnable = () -> notifySuccess(callback);
                if (isMainThread) {
                    runnable.run();
                } else {
                    TaskRunner.post(runnable);
                }
            }

            private void notifyFailure(String failMsg, InitCallback callback) {
                dispatchResult(false, failMsg, callback);
            }

            private void notifySuccess(InitCallback callback) {
                // markInitialized runs before dispatchResult so callbacks that check isInitialized
                // already see true.
                markInitialized();
                dispatchResult(true, null, callback);
            }
        });
    }

    /**
     * 分发初始化结果给所有注册的回调
     * <p>
     * 更新SDK状态并通知所有待处理的回调
     * </p>
     * @param result 初始化是否成功
     * @param message 错误信息（如果失败）
     * @param callback 直接传入的回调
     */
    private void dispatchResult(boolean result, String message, InitCallback callback) {
        // 记录运行信息（如果启用）
        if (AppSdk.isFeatureEnabled()) {
            boolean isMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
            AppLogger.info(null, getSourceTag() + StringDecoder.emptyString("") + this.appId + StringDecoder.emptyString("") + isMainThread);
        }

        // 更新SDK状态
        initStarted.set(false);

        // 回调处理
        if (callback != null) {
            // The direct callback is answered before any queued ones.
            callback.onResult(result, message);
        }
        // This lock is the same one held around pendingCallbacks.add, so no callback joins
        // mid-iteration. Each queued callback gets the same result and message, then the set is
        // emptied; since initStarted is already false, a new initAdSdk call can begin a fresh
        // start meanwhile.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (InitCallback cb : pendingCallbacks) {
                    cb.onResult(result, message);
                }
                pendingCallbacks.clear();
            }
        }
    }

    /**
     * 获取当前应用状态描述
     * <p>
     * 返回当前应用ID
     * </p>
     * @return 应用状态描述字符串
     */
    public String describeAppState() {
        // appId is null before initAdSdk has run, and null or empty when no id was found.
        AppLogger.info(null, getSourceTag() + StringDecoder.emptyString("") + this.appId);
        return this.appId;
    }

    /**
     * 设置当前用户对隐私策略的同意状态
     * <p>
     * 通知广点通SDK用户的隐私策略同意状态
     * </p>
     * @param agreed 用户是否同意
     */
    @Override
    public void updateConfig(boolean agreed) {
        // Forwards the consent flag to GlobalSetting directly, whether or not initialization has
        // started.
        GlobalSetting.setAgreePrivacyStrategy(agreed);
        AppLogger.warn(null, getSourceTag() + StringDecoder.emptyString("") + agreed);
    }
}
