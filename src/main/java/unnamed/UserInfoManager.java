/*
 * Keeps the current user profile in memory, loads it over the network through UserApiClient, and
 * persists it with two timestamps in an MMKV store so that a saved copy can stand in when the
 * network fails or within a half-hour window. Callers ask through fetchUserInfo, which answers at
 * once when a profile exists and otherwise queues the listener while one request is in flight.
 * They can also use addCallback, whose callbacks hear every later load outcome. Bind flags are
 * copied out of each profile into fields that the bind and login methods read and update. Shared
 * fields are used without locking, and only the listener lists are copy-on-write.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserInfoManager implements UserInfoService {

    /**
     * Store name and keys for the persisted ctime, sync time, profile JSON and cache save time.
     * The constructor and fetchUserInfo read from this store.
     */
    private static final String userStoreName = StringDecoder.emptyString("");
    private static final String ctimeKey = StringDecoder.emptyString("");
    private static final String syncTimeKey = StringDecoder.emptyString("");
    private static final String userInfoKey = StringDecoder.emptyString("");
    private static final String cacheTimeKey = StringDecoder.emptyString("");

    private final UserApiClient userApi;
    private UserInfo userInfo;
    /**
     * The profile's ctime value. saveCtime persists it only when the value is nonzero.
     */
    private long ctime;
    private long syncTime;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private final List<Callbacks.Listener<UserInfo>> userInfoListeners;
    private final List<Callbacks.ErrorListener> errorListeners;
    /**
     * Set when a network load fails and no usable cached profile exists. While it is set,
     * addCallback fails at once. The next network attempt in fetchUserInfo clears it.
     */
    private boolean loadFailed = false;
    /**
     * Never cleared, so each registered callback is told about every later success or failure, not
     * just the first.
     */
    private List<UserInfoCallback> pendingCallbacks;
    /**
     * Set when a cached profile was served instead of a network one. refreshIfPending consumes it.
     */
    private boolean needsRefresh = false;

    /**
     * ctime and syncTime are restored from the store. MMKV's decodeLong gives 0 when a key is
     * absent, which getSyncTime treats as unset.
     */
    public UserInfoManager(Context context) {
        this.userApi = new UserApiClient(context);
        this.userInfoListeners = new CopyOnWriteArrayList<>();
        this.errorListeners = new CopyOnWriteArrayList<>();
        MMKV store = MmkvHelper.getMmkv(userStoreName);
        this.ctime = store.decodeLong(ctimeKey);
        this.syncTime = store.decodeLong(syncTimeKey);
        this.pendingCallbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Network success path for fetchUserInfo: the parsed profile is treated as fresh, so it is
     * persisted and all waiters are notified.
     */
    private void onUserInfoLoaded(JSONObject response) {
        UserInfo parsed = JSON.parseObject(response.toString(), UserInfo.class);
        updateUserInfo(parsed, false);
    }

    private void handleBindResponse(JSONObject response) {
        AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + response);
        // Replaces the profile and persists it. bindWeixinFlag is only ever raised here, never
        // lowered.
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    private void handleRefreshResponse(JSONObject response) {
        UserInfo fresh = JSON.parseObject(response.toString(), UserInfo.class);
        if (fresh != null) {
            userInfo = fresh;
            bindWeixinFlag = fresh.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            TimestampStore.saveTimestamp(userInfo.getCurrentTimeStamp());
        }
    }

    /**
     * Returns null when nothing is stored, when the stored device id is non-empty and differs from
     * this device, or when parsing throws. A profile stored with an empty device id is accepted.
     */
    private UserInfo loadCachedUserInfo() {
        try {
            MMKV store = MmkvHelper.getMmkv(userStoreName);
            String raw = store.decodeString(userInfoKey);
            if (TextUtils.isEmpty(raw)) {
                return null;
            }
            UserInfo cached = JSON.parseObject(raw, UserInfo.class);
            // 验证设备ID
            if (!TextUtils.isEmpty(cached.getDeviceId())
                    && !cached.getDeviceId().equals(AppSdk.getDeviceId(AppSdk.getAppContext()))) {
                return null;
            }
            // The timestamp is reset to now so a cached profile carries the current time rather
            // than the time it was saved.
            cached.setCurrentTimeStamp(System.currentTimeMillis());
            return cached;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A usable cache counts as success: updateUserInfo notifies the listeners but skips
     * persisting. Only when no cache exists are the error listeners and pending callbacks told of
     * the failure.
     */
    private void onUserInfoError(VolleyError error) {
        UserInfo fallback = loadCachedUserInfo();
        if (fallback != null) {
            updateUserInfo(fallback, true);
        } else {
            loadFailed = true;
            SettingsManager.getInstance().setNetworkAvailable(false);
            for (Callbacks.ErrorListener listener : errorListeners) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
            if (pendingCallbacks != null) {
                for (UserInfoCallback callback : pendingCallbacks) {
                    callback.onFail(error.getMessage());
                }
            }
        }
        // Clearing in both branches empties the lists, so the next fetchUserInfo call sees no
        // request in flight and starts a new one.
        userInfoListeners.clear();
        errorListeners.clear();
    }

    /**
     * A zero timestamp is ignored so a profile without ctime does not overwrite the stored value.
     */
    private void saveCtime(long timestamp) {
        if (timestamp == 0L) {
            return;
        }
        ctime = timestamp;
        MmkvHelper.getMmkv(userStoreName).encode(ctimeKey, ctime);
    }

    private void saveUserInfo(final UserInfo info) {
        // The device id is stamped synchronously before the background write, so
        // loadCachedUserInfo on this device accepts the saved copy.
        info.setDeviceId(AppSdk.getDeviceId(AppSdk.getAppContext()));
        ThreadUtils2.runAsync(new Runnable() {
            @Override
            public void run() {
                MMKV store = MmkvHelper.getMmkv(StringDecoder.emptyString(""));
                store.encode(StringDecoder.emptyString(""), JSON.toJSONString(info));
                store.encode(StringDecoder.emptyString(""), System.currentTimeMillis());
            }
        });
    }

    /**
     * Login success path: it replaces and persists the profile like handleBindResponse, then
     * answers only the listener passed to loginWithAccount.
     */
    private void handleLoadResponse(Callbacks.Listener listener, JSONObject response) {
        AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + response);
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (listener != null) {
            listener.onResponse(userInfo);
        }
    }

    /**
     * When isCached is true, the timestamp save, ad sync, ctime save and profile write are all
     * skipped, so serving a cached copy does not rewrite the store.
     */
    private void updateUserInfo(UserInfo info, boolean isCached) {
        userInfo = info;
        if (userInfo != null) {
            SettingsManager.getInstance().setNetworkAvailable(true);
            bindWeixinFlag = userInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            if (!isCached) {
                TimestampStore.saveTimestamp(userInfo.getCurrentTimeStamp());
                AdPreloader.startSync();
                saveCtime(userInfo.getCtime());
                saveUserInfo(userInfo);
            }
            DeviceIdManager.getInstance().flushPendingUserId();
            for (Callbacks.Listener<UserInfo> listener : userInfoListeners) {
                if (listener != null) {
                    listener.onResponse(userInfo);
                }
            }
        }
        // These steps run even when info is null. In that case no listener is called, and pending
        // callbacks receive null.
        userInfoListeners.clear();
        errorListeners.clear();
        if (pendingCallbacks != null) {
            for (UserInfoCallback callback : pendingCallbacks) {
                callback.onSuccess(userInfo);
            }
        }
    }

    /**
     * Needs a loaded profile. Without one, errorListener is called at once and no request is sent,
     * so errorListener must not be null here.
     */
    @Override
    public void fetchUserInfo(String deviceId,
            Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.emptyString("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.emptyString(""), deviceId);
        userApi.postRequest(params, listener, errorListener);
    }

    /**
     * A loaded profile answers at once, and a known failure fails at once. Otherwise the callback
     * waits for the next load outcome.
     */
    @Override
    public void addCallback(UserInfoCallback callback) {
        if (userInfo != null) {
            callback.onSuccess(userInfo);
            return;
        }
        if (loadFailed) {
            callback.onFail(StringDecoder.emptyString(""));
            return;
        }
        if (pendingCallbacks != null) {
            pendingCallbacks.add(callback);
        }
    }

    @Override
    public void fetchUserInfo(Callbacks.Listener<UserInfo> listener,
            Callbacks.ErrorListener errorListener) {
        if (userInfo != null) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
            return;
        }

        // Non-empty lists mean a request is already outstanding, so this caller joins it. If both
        // listeners passed are null, nothing is queued, and a later call will start another
        // request.
        if (!userInfoListeners.isEmpty() || !errorListeners.isEmpty()) {
            if (listener != null) {
                userInfoListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            AppLogger.info(null, StringDecoder.emptyString(""));
            return;
        }

        if (listener != null) {
            userInfoListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }

        // Example: a cache saved 20 minutes ago is 1,200,000 ms old, below 1,800,000, so it is
        // served and needsRefresh is set. At 31 minutes the code falls through to the network.
        if (!AppSdk.isFeatureEnabled()) {
            UserInfo cached = loadCachedUserInfo();
            long cacheAge = MmkvHelper.getMmkv(userStoreName).decodeLong(cacheTimeKey);
            if (cached != null && System.currentTimeMillis() - cacheAge < 30 * 60 * 1000L) {
                AppLogger.info(null, StringDecoder.emptyString(""));
                needsRefresh = true;
                updateUserInfo(cached, true);
                return;
            }
        }

        // Cleared before the request so addCallback queues again instead of failing while this
        // attempt runs.
        loadFailed = false;
        userApi.fetchUserInfo(
                response -> onUserInfoLoaded(response),
                error -> onUserInfoError(error)
        );
    }

    /**
     * Ignored when the id is empty or no profile is loaded. The in-memory profile and the flag
     * both change, but nothing is persisted.
     */
    public void bindAliAccount(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /**
     * Example: syncTime still 0 because it was never set, so ctime is returned instead.
     */
    public long getSyncTime() {
        return syncTime > 0 ? syncTime : ctime;
    }

    /**
     * One-shot: the flag is cleared before the request. Errors are ignored, and success only
     * updates the fields and timestamp, without notifying or persisting.
     */
    public void refreshIfPending() {
        if (needsRefresh) {
            needsRefresh = false;
            userApi.fetchUserInfo(
                    response -> handleRefreshResponse(response),
                    new Callbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                        }
                    }
            );
        }
    }

    public long getCtime() {
        return ctime;
    }

    @Override
    public boolean isLoggedIn() {
        // The logged-in state is taken from the Ali bind flag.
        return bindAliFlag;
    }

    /**
     * Same contract as fetchUserInfo(deviceId, ...): without a loaded profile, the error listener
     * fires and no request is sent.
     */
    public void requestUserInfoByKey(String deviceId,
            Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.emptyString("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.emptyString(""), deviceId);
        userApi.postRequest(params, listener, errorListener);
    }

    public void loginWithAccount(Settings2 credentials, Callbacks.Listener<UserInfo> listener,
            Callbacks.ErrorListener errorListener) {
        if (credentials == null) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(StringDecoder.emptyString("")));
            }
            return;
        }
        // Missing credentials give empty username and token strings, which are still sent to
        // postLogin.
        Settings2.Credentials creds = credentials.getCredentials();
        String userId = creds != null ? creds.getUsername() : "";
        String token = creds != null ? creds.getToken() : "";
        userApi.postLogin(token, userId, credentials.getCode(),
                credentials.getName(),
                response -> handleLoadResponse(listener, response),
                error -> {
                    AppLogger.error(StringDecoder.emptyString(""),
                            StringDecoder.emptyString("") + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                });
    }

    /**
     * Zero is ignored, so the stored sync time is never reset through this method.
     */
    public void setSyncTime(long time) {
        if (time == 0L) {
            return;
        }
        syncTime = time;
        MmkvHelper.getMmkv(userStoreName).encode(syncTimeKey, syncTime);
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void setUserId(String userId) {
        if (userInfo != null) {
            userInfo.setUserId(userId);
        }
    }

    /**
     * Fetches the latest profile and hands the parsed result to the listener. Neither the stored
     * profile nor any field is updated.
     */
    public void refreshUserInfo(final Callbacks.Listener<UserInfo> listener,
            final Callbacks.ErrorListener errorListener) {
        userApi.fetchLatestUserInfo(
                response -> {
                    if (listener != null) {
                        listener.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
                    }
                },
                error -> {
                    if (listener != null) {
                        AppLogger.warn(StringDecoder.emptyString(""),
                                StringDecoder.emptyString("") + error.getMessage());
                        errorListener.onError(error);
                    }
                }
        );
    }

    /**
     * Skipped once bindWeixinFlag is set. It reuses the postLogin call, and errors are only
     * logged, leaving the flag unchanged.
     */
    public void bindWeixinAccount(String token, String openId, String deviceNo, String addr) {
        if (bindWeixinFlag) {
            AppLogger.info(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            return;
        }
        userApi.postLogin(token, openId, deviceNo, addr,
                json -> handleBindResponse(json),
                error -> {
                    AppLogger.error(StringDecoder.emptyString(""),
                            StringDecoder.emptyString("") + error.getMessage());
                });
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }
}
