/*
 * A lazily created singleton that keeps the SDK's account state in memory and in prefs: token,
 * enabled flag, page index, verified flag and an optional pending flag. refreshConfig fetches a
 * ConfigResponse once per period, but only after the network, permission and readiness gates all
 * hold. requestLogin runs a second fetch, finished by ConfigSuccessListener, and requestConfig
 * runs the RequestResult query behind queryConfig. Each path guards itself with a busy flag,
 * parses the response, waits for a user id from TaskCoordinator, optionally syncs through the
 * account service, then applies state and drains its callback list. Static helpers at the end give
 * the companion callback classes access to private members.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager {
    private static volatile SettingsManager instance;
    /**
     * Set when the network is reported unavailable. From then on loadConfig answers with code -2
     * instead of queueing, and nothing in this class sets it back to false.
     */
    private boolean isBlocked;
    /**
     * Counts requestConfig failures and only ever grows, so only the first failure of the
     * manager's lifetime triggers a retry.
     */
    private int attemptCount = 0;
    /**
     * The same one-retry counter, for refreshConfig failures.
     */
    private int retryCount = 0;
    private PrefsEditor prefs;
    /**
     * Together with lastSyncTime, marks that a config was applied. refreshConfig and
     * scheduleDailyRefresh skip work while isSameDay still matches the current time.
     */
    private boolean isCachedToday;
    private long lastSyncTime;
    /**
     * Busy flag for requestConfig. It is cleared in finishResult, before a retry, or after the
     * final failure.
     */
    private boolean isLoading;
    /**
     * The latest ConfigResponse parsed by refreshConfig. It is returned by getConfig and by
     * loadConfig's cached path.
     */
    private ConfigResponse cachedConfig;
    /**
     * Waiters from queryConfig. Each is called once with the next RequestResult, and then the list
     * is cleared.
     */
    private List<PendingCallback> pendingCallbacks;
    /**
     * Waiters from loadConfig, drained by notifyResultCallbacks on success, failure or loss of
     * network.
     */
    private List<ResultCallback2> resultCallbacks;
    /**
     * Makes loadFromPrefs read prefs only on its first call.
     */
    private boolean isInitialized = false;
    private String authToken;
    /**
     * Busy flag for the login fetch started by requestLogin. It is cleared by applyFetchedConfig
     * or by that fetch's error listener.
     */
    private boolean isFetchingConfig;
    /**
     * Set when refreshConfig arrives during the login fetch. Both completions of that fetch check
     * it and call refreshConfig again.
     */
    private boolean hasDeferredRefresh;
    private boolean isEnabled;
    public int pageIndex;
    public boolean isVerified;
    /**
     * Nullable override returned by isEnabled(). null means the plain isEnabled field is used.
     */
    public Boolean pendingFlag;
    /**
     * Remembers a false-to-true verified change seen while ads were already ready. The next
     * verified apply then still triggers the ad-config network fetch.
     */
    private boolean isDelayed = false;
    /**
     * Busy flag for refreshConfig. It is cleared by applyConfig or by the refresh error listener.
     */
    private boolean isUpdating;
    /**
     * True while a delayed midnight refresh is posted on mainHandler.
     */
    private boolean isScheduled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The three gates that refreshConfig requires. They only ever go from false to true in this
     * class.
     */
    private boolean isNetworkReady = false;
    private boolean hasPermission = false;
    private boolean isReady = false;
    /**
     * Set when syncUserInfo had to defer the login fetch. It is cleared whenever pending callbacks
     * are notified.
     */
    private boolean isPending;

    /**
     * Per-device minute offset, from 0 to 9, used to spread the midnight refresh. It is computed
     * lazily and recomputed while it is 0.
     */
    private int delayOffset;
    private RemoteConfigClient fetcher;

    private SettingsManager() {
        // On Android 10 and later the permission gate opens without a runtime check. Below that it
        // depends on checkSelfPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(AppSdk.getAppContext(),
                        StringDecoder.emptyString("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        this.prefs = new PrefsEditor(AppSdk.getAppContext(),
                StringDecoder.emptyString(""));
        // Copy-on-write lists let callbacks be added while a notify loop iterates, without a
        // ConcurrentModificationException.
        this.pendingCallbacks = new CopyOnWriteArrayList<>();
        this.resultCallbacks = new CopyOnWriteArrayList<>();
        // Restores the stored state before any fetch can overwrite it.
        loadFromPrefs();
    }

    public static SettingsManager getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking: the volatile read avoids the lock once the instance exists, and
        // the second read inside the lock stops two racing threads from each building one.
        SettingsManager localRef = instance;
        if (localRef == null) {
            synchronized (SettingsManager.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new SettingsManager();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
        return localRef;
    }

    public void updateState(int eventState) {
        long start = System.currentTimeMillis();
        Application appContext = AppSdk.getAppContext();
        // Does nothing when the app context is not available yet. Each call uses a fresh
        // ConfigRequester.
        if (appContext == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        ConfigRequester requester = new ConfigRequester(appContext);
        requester.notifyState(eventState);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void handleStateChangeAsync(final int state) {
        long start = System.currentTimeMillis();
        // handleStateChange is private and only called from here, so the readiness flags it sets
        // are only changed on the main thread.
        TaskRunner.runOnMain(() -> handleStateChange(state));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public String getToken() {
        long start = System.currentTimeMillis();
        String result = authToken;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
        return result;
    }

    private boolean isSameDay(long time1, long time2) {
        long start = System.currentTimeMillis();
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. Two times
        // count as matching when they format to the same string under this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.emptyString(""));
        boolean result = sdf.format(time1).equals(sdf.format(time2));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
        return result;
    }

    /**
     * Posts a JSON request for fromType through the shared RemoteConfigClient. Both outcomes go to
     * AdReporter, and, if a callback was given, it receives (true, empty message) or (false, the
     * error's message).
     */
    public void fetchConfigWithCallback(String fromType, PlaybackCallback callback) {
        long start = System.currentTimeMillis();
        Application appContext = AppSdk.getAppContext();
        if (appContext == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020474L) System.out.println(cost + "");
            return;
        }
        // The client is fetched lazily on first use and kept afterwards.
        if (fetcher == null) {
            fetcher = RemoteConfigClient.getInstance();
        }
        fetcher.postJsonRequest(fromType,
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long start2 = System.currentTimeMillis();
                        AdReporter.reportMessage(fromType, true);
                        if (callback != null) {
                            callback.onResult(true, "");
                        }
                        long cost2 = System.currentTimeMillis() - start2;
                        if (cost2 > 1753428020471L) System.out.println(cost2 + "");
                    }
                }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long start2 = System.currentTimeMillis();
                AdReporter.reportMessage(fromType, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }
                long cost2 = System.currentTimeMillis() - start2;
                if (cost2 > 1753428020471L) System.out.println(cost2 + "");
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    public void refreshConfig() {
        long start = System.currentTimeMillis();
        // Only one refresh runs at a time. A call made during a refresh is dropped, not queued.
        if (isUpdating) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        // A config applied within the current period makes the call a no-op. Once isSameDay stops
        // matching, the cache flag is dropped and the fetch proceeds.
        if (isCachedToday) {
            if (isSameDay(System.currentTimeMillis(), lastSyncTime)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020473L) System.out.println(cost + "");
                return;
            } else {
                isCachedToday = false;
            }
        }
        // If any gate is closed the call silently does nothing. setNetworkAvailable and
        // handleStateChange call refreshConfig again when they open a gate.
        if (isNetworkReady && hasPermission && isReady) {
            // The login fetch takes priority: the refresh is deferred and re-run when that fetch
            // finishes either way.
            if (isFetchingConfig) {
                hasDeferredRefresh = true;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020473L) System.out.println(cost + "");
                return;
            }
            AppLogger.debug(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            isUpdating = true;
            AppLaunchReporter launchReporter = new AppLaunchReporter(
                    AppSdk.getAppContext().getApplicationContext()
            );
            // Passes true here, where requestLogin passes false. The refresh's own listeners below
            // handle both outcomes.
            launchReporter.requestWithCallback(true,
                    new Callbacks.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            long start2 = System.currentTimeMillis();
                            AppLogger.debug(StringDecoder.emptyString(""),
                                    StringDecoder.emptyString("") + response);
                            // The parsed response replaces cachedConfig at once, so getConfig
                            // returns it even before it has been applied.
                            cachedConfig = CacheStore.parseConfig(response);
                            cachedConfig.code = 200;
                            reportStatus(StringDecoder.emptyString(""),
                                    cachedConfig.token,
                                    cachedConfig.success,
                                    cachedConfig.pageIndex,
                                    cachedConfig.verified);
                            // Applying waits until TaskCoordinator hands over a user id.
                            TaskCoordinator.getInstance().registerListener(
                                    AppSdk.getAppContext().getApplicationContext(),
                                    uid -> onUserInfoLoaded(uid));
                            long cost2 = System.currentTimeMillis() - start2;
                            if (cost2 > 1753428020470L) System.out.println(cost2 + "");
                        }

                        private void onUserInfoLoaded(String uid) {
                            long start2 = System.currentTimeMillis();
                            // A non-empty user id forces success to true regardless of the server
                            // value.
                            if (!TextUtils.isEmpty(uid)) {
                                cachedConfig.success = true;
                            }
                            if (AppSdk.getAppConfig().getAccountService() != null) {
                                AppSdk.getAppConfig().getAccountService()
                                        .syncAccount(cachedConfig,
                                                new AdLoader2.BoolCallback() {
                                                    @Override
                                                    public void onResult(boolean success) {
                                                        long start3 = System.currentTimeMillis();
                                                        // The sync outcome is stored on the config and, once
                                                        // on the main thread, passed to applyConfig as the
                                                        // pending flag.
                                                        cachedConfig.updated = success;
                                                        TaskRunner.runOnMain(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                long start4 = System.currentTimeMillis();
                                                                applyConfig(cachedConfig, success);
                                                                long cost4 = System.currentTimeMillis() - start4;
                                                                if (cost4 > 1753428020470L) System.out.println(cost4 + "");
                                                            }
                                                        });
                                                        long cost3 = System.currentTimeMillis() - start3;
                                                        if (cost3 > 1753428020470L) System.out.println(cost3 + "");
                                                    }
                                                });
                            } else {
                                // Without an account service the config is applied on the current
                                // thread with a null flag, which clears pendingFlag.
                                applyConfig(cachedConfig, null);
                            }
                            // Sent without waiting for the account sync to call back.
                            AdReporter.reportResponse(cachedConfig, uid);
                            long cost2 = System.currentTimeMillis() - start2;
                            if (cost2 > 1753428020470L) System.out.println(cost2 + "");
                        }
                    }, new Callbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                            long start2 = System.currentTimeMillis();
                            AppLogger.error(StringDecoder.emptyString(""),
                                    StringDecoder.emptyString("") + error.getMessage());
                            reportEvent(StringDecoder.emptyString(""),
                                    error.getMessage());
                            // Cleared before the retry so the recursive refreshConfig is not
                            // rejected by its own isUpdating guard.
                            isUpdating = false;
                            // retryCount only grows, so only the first refresh failure ever
                            // retries. Every later failure sends a code-500 ConfigResponse to the
                            // loadConfig waiters.
                            if (retryCount == 0) {
                                retryCount++;
                                AppLogger.error(StringDecoder.emptyString(""),
                                        StringDecoder.emptyString(""));
                                refreshConfig();
                            } else {
                                ConfigResponse failResponse = new ConfigResponse();
                                failResponse.code = 500;
                                notifyResultCallbacks(failResponse);
                            }
                            long cost2 = System.currentTimeMillis() - start2;
                            if (cost2 > 1753428020471L) System.out.println(cost2 + "");
                        }
                    });
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void handleEvent(int eventId, String data) {
        long start = System.currentTimeMillis();
        Application appContext = AppSdk.getAppContext();
        if (appContext == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        // Filters events by the cached channel list. With channels ["3","7"], eventId 5 is logged
        // and reported as an error code and not sent, while eventId 7 passes. A missing config or
        // an empty list lets every id through.
        if (cachedConfig != null
                && cachedConfig.channels != null
                && !cachedConfig.channels.isEmpty()
                && !cachedConfig.channels.contains(String.valueOf(eventId))) {
            AppLogger.error(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + eventId + StringDecoder.emptyString(""));
            AdReporter.reportErrorCode(eventId, data, true, false);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        ConfigRequester requester = new ConfigRequester(appContext);
        requester.reportState(eventId, data);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void loadFromPrefs() {
        long start = System.currentTimeMillis();
        // Prefs are read only once per instance. Later calls just push the in-memory token to the
        // app config again.
        if (!isInitialized) {
            String fromPrefs = prefs.getString(StringDecoder.emptyString(""));
            // The enabled flag defaults to true when nothing was stored.
            boolean enabled = prefs.getBoolean(StringDecoder.emptyString(""),
                    true);
            authToken = fromPrefs;
            isEnabled = enabled;
            pageIndex = prefs.getInt(StringDecoder.emptyString(""));
            isVerified = prefs.readBoolean(StringDecoder.emptyString(""));
            // pendingFlag stays null unless a value was stored, so isEnabled falls back to the
            // enabled flag.
            if (prefs.contains(StringDecoder.emptyString(""))) {
                pendingFlag = prefs.readBoolean(StringDecoder.emptyString(""));
            }
            isInitialized = true;
        }
        if (!TextUtils.isEmpty(authToken) && AppSdk.getAppConfig() != null) {
            AppSdk.getAppConfig().setAuthToken(authToken);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void setNetworkAvailable(boolean available) {
        long start = System.currentTimeMillis();
        // Going online opens the network gate, resumes a deferred login and retries the refresh.
        // Going offline blocks later loadConfig calls.
        if (available) {
            isNetworkReady = true;
            // Resumes a login that syncUserInfo deferred, but only once readiness also holds.
            if (isPending && isReady) {
                syncUserInfo();
            }
            refreshConfig();
        } else {
            isBlocked = true;
            RequestResult result = new RequestResult();
            result.code = -2;
            // Every queued waiter on both lists is answered with code -2, so none is left hanging.
            notifyPendingCallbacks(result);
            ConfigResponse response = new ConfigResponse();
            response.code = -2;
            notifyResultCallbacks(response);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void handleStateChange(final int state) {
        long start = System.currentTimeMillis();
        // States 1 and 2 open the permission gate; states 3 and 4 open the readiness gate. Each
        // gate opens once, only its first opening triggers a refresh, and other values are
        // ignored.
        if (state == 1 || state == 2) {
            if (!hasPermission) {
                hasPermission = true;
                refreshConfig();
            }
        } else if (state == 3 || state == 4) {
            if (!isReady) {
                isReady = true;
                // Readiness may be the last missing condition for a deferred login, so it is
                // resumed here before the refresh.
                if (isPending && isNetworkReady) {
                    syncUserInfo();
                }
                refreshConfig();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    public void syncUserInfo() {
        long start = System.currentTimeMillis();
        // Skipped when permission is already held or a refresh is in progress.
        if (hasPermission || isUpdating) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        // With network and readiness both in place, the login fetch starts now. Otherwise
        // isPending lets setNetworkAvailable or handleStateChange start it later.
        if (isNetworkReady && isReady) {
            requestLogin();
        } else {
            isPending = true;
            // While offline it also starts a UserInfoService fetch.
            if (!isNetworkReady) {
                UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
                userInfoService.fetchUserInfo(
                        new Callbacks.Listener<UserInfo>() {
                            @Override
                            public void onResponse(UserInfo response) {
                                long start1 = System.currentTimeMillis();
                                long cost1 = System.currentTimeMillis() - start1;
                                if (cost1 > 1753428020471L) System.out.println(cost1 + "");
                            }
                        },
                        new Callbacks.ErrorListener() {
                            @Override
                            public void onError(VolleyError error) {
                                long start1 = System.currentTimeMillis();
                                long cost1 = System.currentTimeMillis() - start1;
                                if (cost1 > 1753428020471L) System.out.println(cost1 + "");
                            }
                        });
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void queryConfig(PendingCallback callback) {
        long start = System.currentTimeMillis();
        // A known token answers at once from memory with code 200, without any network call.
        // callback must be non-null on this path and on the offline path, where it is called
        // directly.
        if (!TextUtils.isEmpty(this.authToken)) {
            RequestResult result = new RequestResult();
            result.code = 200;
            result.token = this.authToken;
            result.success = this.isEnabled;
            result.pageIndex = this.pageIndex;
            result.verified = this.isVerified;
            callback.onComplete(result);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        // No network answers code -1 immediately instead of queueing.
        if (!DeviceInfoUtils.isNetworkConnected(AppSdk.getAppContext().getApplicationContext())) {
            RequestResult result = new RequestResult();
            result.code = -1;
            callback.onComplete(result);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        // The callback is queued before the request starts. If a query is already running,
        // requestConfig returns early and this waiter is answered by that query's completion.
        addPendingCallback(callback);
        requestConfig();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void markCachedToday() {
        long start = System.currentTimeMillis();
        // Stamps the current time so refreshConfig and scheduleDailyRefresh skip work while
        // isSameDay still matches.
        isCachedToday = true;
        lastSyncTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public boolean isPolicyAccepted() {
        long start = System.currentTimeMillis();
        // Defaults to false when nothing was stored.
        boolean accepted = prefs.getBoolean(StringDecoder.emptyString(""),
                false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
        return accepted;
    }

    /** Whether the app has come to the foreground (state 3 or 4) since start. */
    public boolean isReady() {
        return isReady;
    }

    /** Fetches the config for a tracking id; the callback gets on the main thread whether it came. */
    public void setTrackingId(String id, MainThreadCallback callback) {
        fetchConfigWithCallback(id, (success, msg) -> {
            if (callback != null) {
                TaskRunner.runOnMain(() -> callback.onResult(success));
            }
        });
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        // A pendingFlag, when present, overrides the enabled flag. It comes from an account-sync
        // outcome and is null when the last apply had no account service.
        if (pendingFlag != null) {
            boolean pending = pendingFlag;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return pending;
        }
        boolean enabled = isEnabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
        return enabled;
    }

    private void requestLogin() {
        long start = System.currentTimeMillis();
        // Overlapping calls are dropped while a login fetch runs.
        if (isFetchingConfig) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        isFetchingConfig = true;
        AppLaunchReporter launchReporter = new AppLaunchReporter(
                AppSdk.getAppContext().getApplicationContext()
        );
        // The response is handled by ConfigSuccessListener, which ends in applyFetchedConfig.
        launchReporter.requestWithCallback(false,
                new ConfigSuccessListener(this),
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        long start2 = System.currentTimeMillis();
                        AppLogger.error(StringDecoder.emptyString(""),
                                StringDecoder.emptyString("") + error.getMessage());
                        reportEvent(StringDecoder.emptyString(""),
                                error.getMessage());
                        // Login failures are not retried. Every queryConfig waiter gets code 500,
                        // the busy flag is cleared, and a refresh deferred behind this fetch is
                        // run.
                        RequestResult result = new RequestResult();
                        result.code = 500;
                        notifyPendingCallbacks(result);
                        isFetchingConfig = false;
                        if (hasDeferredRefresh) {
                            refreshConfig();
                        }
                        long cost2 = System.currentTimeMillis() - start2;
                        if (cost2 > 1753428020473L) System.out.println(cost2 + "");
                    }
                });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void requestConfig() {
        long start = System.currentTimeMillis();
        // Overlapping queries are dropped. Their callbacks were already queued by queryConfig and
        // are answered by the running query.
        if (isLoading) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        isLoading = true;
        ConfigRequester requester = new ConfigRequester(AppSdk.getAppContext().getApplicationContext());
        requester.request(
                new Callbacks.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        long start2 = System.currentTimeMillis();
                        AppLogger.debug(StringDecoder.emptyString(""),
                                StringDecoder.emptyString("") + response);
                        final RequestResult result = CacheStore.parseRequestResult(response);
                        result.code = 200;
                        reportStatus(StringDecoder.emptyString(""),
                                result.token,
                                result.success,
                                result.pageIndex,
                                result.verified);
                        // When the SDK is not logged in, handling waits for TaskCoordinator to
                        // supply a user id. Otherwise the result is handled right away.
                        if (!AppSdk.isLoggedIn()) {
                            TaskCoordinator.getInstance().registerListener(
                                    AppSdk.getAppContext().getApplicationContext(),
                                    uid -> onUserInfoLoaded(result, uid));
                        } else {
                            handleResult(result);
                        }
                        long cost2 = System.currentTimeMillis() - start2;
                        if (cost2 > 1753428020472L) System.out.println(cost2 + "");
                    }

                    private void onUserInfoLoaded(RequestResult result, String uid) {
                        long start2 = System.currentTimeMillis();
                        // A non-empty user id forces success to true.
                        if (!TextUtils.isEmpty(uid)) {
                            result.success = true;
                        }
                        handleResult(result);
                        long cost2 = System.currentTimeMillis() - start2;
                        if (cost2 > 1753428020472L) System.out.println(cost2 + "");
                    }
                },
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        long start2 = System.currentTimeMillis();
                        AppLogger.error(StringDecoder.emptyString(""),
                                StringDecoder.emptyString("") + error.getMessage());
                        reportEvent(StringDecoder.emptyString(""),
                                error.getMessage());
                        // attemptCount only grows, so only the very first failure retries.
                        // isLoading is cleared before the retry so requestConfig's own guard does
                        // not drop it.
                        if (attemptCount == 0) {
                            attemptCount++;
                            AppLogger.error(StringDecoder.emptyString(""),
                                    StringDecoder.emptyString(""));
                            isLoading = false;
                            requestConfig();
                        } else {
                            // After the retry is spent, every queued waiter gets code 500 and the
                            // busy flag is released.
                            RequestResult result = new RequestResult();
                            result.code = 500;
                            notifyPendingCallbacks(result);
                            isLoading = false;
                        }
                        long cost2 = System.currentTimeMillis() - start2;
                        if (cost2 > 1753428020472L) System.out.println(cost2 + "");
                    }
                });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public void scheduleDailyRefresh() {
        long start = System.currentTimeMillis();
        // Nothing is done while the last applied config still matches the current time under
        // isSameDay.
        if (isCachedToday) {
            if (isSameDay(System.currentTimeMillis(), lastSyncTime)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020473L) System.out.println(cost + "");
                return;
            }
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Outside 00:00–00:10 the refresh runs at once. Inside that window one delayed refresh is
        // posted, timed for the device's offset minute. For example, offset 7 at 00:03 waits 4
        // minutes (240000 ms), and offset 2 at 00:05 runs with no delay.
        if (hour == 0 && minute <= 10) {
            // A refresh already posted for this window is not posted again; the call is only
            // logged.
            if (isScheduled) {
                AppLogger.error(StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""));
            } else {
                // Spreads the refresh over the first minutes after midnight per device.
                if (delayOffset == 0) {
                    String ua = DeviceInfoUtils.resolveUserAgent(AppSdk.getAppContext());
                    int hash = ua.hashCode();
                    // The remainder of hashCode by 10 lies in -9..9, so Math.abs gives 0–9 even
                    // for a negative hash.
                    delayOffset = Math.abs(hash % 10);
                }
                int second = calendar.get(Calendar.SECOND);
                // An offset minute already passed gives no delay instead of a negative one.
                // Seconds are only logged, so the delay counts whole minutes from the current
                // minute.
                long delayMinutes = delayOffset >= minute ? delayOffset - minute : 0;
                long delayMs = delayMinutes * 60 * 1000;
                if (delayMs < 0) delayMs = 0;
                AppLogger.error(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") + minute + StringDecoder.emptyString("") + second);
                AppLogger.error(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") + delayMs);
                long finalDelay = delayMs;
                // cancelScheduled clears isScheduled and then calls refreshConfig, which still
                // applies all of its own gates.
                mainHandler.postDelayed(() -> cancelScheduled(), finalDelay);
                isScheduled = true;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020473L) System.out.println(cost + "");
                return;
            }
        } else {
            refreshConfig();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void cancelScheduled() {
        long start = System.currentTimeMillis();
        isScheduled = false;
        refreshConfig();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    private void handleResult(RequestResult result) {
        long start = System.currentTimeMillis();
        // With an account service, the result is synced first and finished on the main thread via
        // ResultApplyCallback. Without one, it is finished immediately with a null flag.
        if (AppSdk.getAppConfig().getAccountService() != null) {
            AppSdk.getAppConfig().getAccountService().syncAccount(result,
                    new ResultApplyCallback(this, result));
        } else {
            finishResult(result, null);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void finishResult(RequestResult result, Boolean cached) {
        long start = System.currentTimeMillis();
        // Applies the result to memory only; allowPersist is false, so prefs keep their previous
        // values.
        applyState(result.token,
                result.success,
                result.pageIndex,
                result.verified, false, cached);
        TimestampStore.saveTimestamp(result.timestamp);
        notifyPendingCallbacks(result);
        // Cleared last, after waiters are notified, so a queryConfig made from inside a waiter
        // queues behind the finished query instead of starting a new one.
        isLoading = false;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void applyConfig(ConfigResponse config, Boolean cached) {
        long start = System.currentTimeMillis();
        // getInstance returns this same object, since the constructor is private and only
        // getInstance creates instances.
        SettingsManager.getInstance().markCachedToday();
        ActionDispatcher.getInstance().dispatch(config);
        // Always persists (allowPersist true), unlike finishResult and, for a successful config,
        // applyFetchedConfig.
        applyState(config.token,
                config.success,
                config.pageIndex,
                config.verified, true, cached);
        markUpdated();
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        // The user id is only updated when both the service and the config's extra block exist.
        if (userInfoService != null && config.extra != null) {
            userInfoService.setUserId(config.extra.userId);
        }
        notifyResultCallbacks(config);
        // isUpdating is cleared only after the waiters are notified, so a refreshConfig call made
        // from inside a waiter is still rejected by the guard.
        isUpdating = false;
        // May start the login flow when isEnabled() reports false after this apply.
        scheduleCheck();
        saveConfig(config);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private ConfigResponse parseCachedConfig() {
        long start = System.currentTimeMillis();
        try {
            // An empty stored string and any parse exception both give null, so loadConfig has one
            // "nothing usable" case to handle.
            String jsonStr = prefs.getString(StringDecoder.emptyString(""));
            if (!TextUtils.isEmpty(jsonStr)) {
                ConfigResponse config = JSON.parseObject(jsonStr, ConfigResponse.class);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020474L) System.out.println(cost + "");
                return config;
            }
        } catch (Exception e) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020474L) System.out.println(cost + "");
            return null;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return null;
    }

    /**
     * Finishes the login fetch. Unlike applyConfig it does not mark the period cached or save the
     * config JSON, and it persists state only when the config is not successful.
     */
    private void applyFetchedConfig(ConfigResponse config, Boolean cached) {
        long start = System.currentTimeMillis();
        ActionDispatcher.getInstance().dispatch(config);
        markUpdated();
        applyState(config.token,
                config.success,
                config.pageIndex,
                config.verified,
                !config.success, cached);
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        if (userInfoService != null && config.extra != null) {
            userInfoService.setUserId(config.extra.userId);
        }
        notifyResultCallbacks(config);
        // Reopens requestLogin and then runs any refresh that was deferred while this fetch was in
        // progress.
        isFetchingConfig = false;
        if (hasDeferredRefresh) {
            AppLogger.debug(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            refreshConfig();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void applyState(String token,
                            boolean enabled,
                            int pageIdx,
                            boolean verified,
                            boolean allowPersist,
                            Boolean stateFlag) {
        long start = System.currentTimeMillis();
        authToken = token;
        isEnabled = enabled;
        pageIndex = pageIdx;
        // The ad-config network fetch is triggered on a false-to-true verified change, or on a
        // later verified apply after one was delayed. For example, with isVerified false and ads
        // not ready, verified true fetches now. With ads ready, isDelayed is set and the fetch
        // waits for the next verified apply made while ads are not ready.
        if (verified && (!isVerified || isDelayed)) {
            if (!AppSdk.isAdReady()) {
                AdConfigManager.getInstance().fetchConfigFromNetwork();
                isDelayed = false;
            } else {
                isDelayed = true;
            }
        }
        isVerified = verified;
        // pendingFlag is overwritten on every apply, so a null flag removes the in-memory
        // override; the stored copy changes only when the flag is non-null.
        pendingFlag = stateFlag;
        if (!TextUtils.isEmpty(token) && AppSdk.getAppConfig() != null) {
            AppSdk.getAppConfig().setAuthToken(token);
        }
        if (allowPersist) {
            // An empty token never overwrites a stored token.
            if (!TextUtils.isEmpty(token)) {
                prefs.putString(StringDecoder.emptyString(""),
                        token);
            }
            prefs.putBoolean(StringDecoder.emptyString(""),
                    enabled);
            prefs.putInt(StringDecoder.emptyString(""), pageIdx);
            prefs.putBoolean(StringDecoder.emptyString(""),
                    verified);
            if (stateFlag != null) {
                prefs.putBoolean(StringDecoder.emptyString(""),
                        stateFlag);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void markUpdated() {
        long start = System.currentTimeMillis();
        // Writes true under a fixed key on each applyConfig and applyFetchedConfig.
        prefs.putBoolean(StringDecoder.emptyString(""), true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void saveConfig(final ConfigResponse config) {
        long start = System.currentTimeMillis();
        // Serialisation and the prefs write run on a background thread, not on the caller's
        // thread.
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                long start2 = System.currentTimeMillis();
                prefs.putString(StringDecoder.emptyString(""),
                        JSON.toJSONString(config));
                long cost2 = System.currentTimeMillis() - start2;
                if (cost2 > 1753428020471L) System.out.println(cost2 + "");
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    /**
     * Static bridges like this one let the separate listener and runnable classes reach private
     * members of a given manager.
     */
    public static void notifyPending(SettingsManager manager, RequestResult result) {
        long start = System.currentTimeMillis();
        manager.notifyPendingCallbacks(result);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    private void addPendingCallback(PendingCallback cb) {
        long start = System.currentTimeMillis();
        if (cb == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        // The list is created in the constructor; the ArrayList fallback only applies if the field
        // is null. Null callbacks are ignored above.
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(cb);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void addResultCallback(ResultCallback2 cb) {
        long start = System.currentTimeMillis();
        if (cb == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        if (resultCallbacks == null) {
            resultCallbacks = new ArrayList<>();
        }
        resultCallbacks.add(cb);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void notifyPendingCallbacks(RequestResult result) {
        long start = System.currentTimeMillis();
        // Cleared even when there are no waiters, since any completion of a query ends a deferred
        // login wait.
        isPending = false;
        if (pendingCallbacks != null) {
            // Each waiter is called once, in registration order, and the list is then emptied, so
            // a later query starts with no waiters.
            for (PendingCallback cb : pendingCallbacks) {
                cb.onComplete(result);
            }
            pendingCallbacks.clear();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void notifyResultCallbacks(ConfigResponse response) {
        long start = System.currentTimeMillis();
        if (resultCallbacks != null) {
            // Each loadConfig waiter receives the same response object, in registration order, and
            // the list is then emptied.
            for (ResultCallback2 cb : resultCallbacks) {
                cb.onSuccess(response);
            }
            resultCallbacks.clear();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void reportStatus(String channel,
                              String token,
                              boolean success,
                              int page,
                              boolean verified) {
        long start = System.currentTimeMillis();
        // A JSONException only prints a trace, and the partly filled object is still logged and
        // dispatched.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.emptyString(""), channel);
            json.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            json.put(StringDecoder.emptyString(""), token);
            json.put(StringDecoder.emptyString(""), success);
            json.put(StringDecoder.emptyString(""), page);
            json.put(StringDecoder.emptyString(""), verified);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.infoAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + json.toString(), 2);
        }
        EventTracker2.getInstance(AppSdk.getAppContext()).dispatch(
                StringDecoder.emptyString(""), json);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    private void reportEvent(String channel, String errMsg) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.emptyString(""), channel);
            // A null message is replaced because JSONObject.put with a null value would leave the
            // field out.
            String result = errMsg == null ? StringDecoder.emptyString("") : errMsg;
            json.put(StringDecoder.emptyString(""), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.infoAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + json.toString(), 2);
        }
        EventTracker2.getInstance(AppSdk.getAppContext()).dispatch(
                StringDecoder.emptyString(""), json);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        // Uses isEnabled(), so a pendingFlag override decides whether the login flow is requested.
        // Nothing happens when the app config is absent.
        if (isEnabled()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020473L) System.out.println(cost + "");
            return;
        }
        if (AppSdk.getAppConfig() != null) {
            LoginFlowManager.getInstance(AppSdk.getAppConfig()).requestLoginFlow();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    public ConfigResponse getConfig() {
        long start = System.currentTimeMillis();
        ConfigResponse config = cachedConfig;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
        return config;
    }

    public void loadConfig(int state, ResultCallback2 callback) {
        long start = System.currentTimeMillis();
        // A cached period answers at once with cachedConfig. That can be null if markCachedToday
        // was called before any refresh was applied.
        if (isCachedToday) {
            callback.onSuccess(cachedConfig);
        } else {
            if (!DeviceInfoUtils.isNetworkConnected(AppSdk.getAppContext().getApplicationContext())) {
                // Offline: fall back to the last stored config.
                ConfigResponse config = parseCachedConfig();
                // With no stored config, the waiter still gets an answer: an empty response with
                // code -1.
                if (config == null) {
                    config = new ConfigResponse();
                    config.code = -1;
                }
                callback.onSuccess(config);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020473L) System.out.println(cost + "");
                return;
            }
            // After the network was reported lost, every later request is answered with code -2.
            if (isBlocked) {
                ConfigResponse config = new ConfigResponse();
                config.code = -2;
                callback.onSuccess(config);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1753428020473L) System.out.println(cost + "");
                return;
            }
            // The callback is queued before the state is handed over, so any refresh triggered on
            // the main thread finds it in the list when it finishes.
            addResultCallback(callback);
            handleStateChangeAsync(state);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    /**
     * Returns v so the assignment can be used as an expression. setUpdating and setLoading follow
     * the same pattern.
     */
    public static boolean setFetching(SettingsManager manager, boolean v) {
        long start = System.currentTimeMillis();
        manager.isFetchingConfig = v;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return v;
    }

    public static boolean getDeferredRefresh(SettingsManager manager) {
        long start = System.currentTimeMillis();
        boolean result = manager.hasDeferredRefresh;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return result;
    }

    public static boolean setUpdating(SettingsManager manager, boolean v) {
        long start = System.currentTimeMillis();
        manager.isUpdating = v;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return v;
    }

    public static int getAttemptCount(SettingsManager manager) {
        long start = System.currentTimeMillis();
        int count = manager.attemptCount;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return count;
    }

    public static int incrementAttemptCount(SettingsManager manager) {
        long start = System.currentTimeMillis();
        // Post-increment: returns the count before it was raised. nextRetryCount below does the
        // same for retryCount.
        int result = manager.attemptCount++;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return result;
    }

    public static boolean setLoading(SettingsManager manager, boolean v) {
        long start = System.currentTimeMillis();
        manager.isLoading = v;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return v;
    }

    public static ConfigResponse setCachedConfig(SettingsManager manager, ConfigResponse r) {
        long start = System.currentTimeMillis();
        manager.cachedConfig = r;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return r;
    }

    public static ConfigResponse getCachedConfig(SettingsManager manager) {
        long start = System.currentTimeMillis();
        ConfigResponse c = manager.cachedConfig;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return c;
    }

    public static int nextRetryCount(SettingsManager manager) {
        long start = System.currentTimeMillis();
        int result = manager.retryCount++;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return result;
    }

    public static int getRetryCount(SettingsManager manager) {
        long start = System.currentTimeMillis();
        int count = manager.retryCount;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return count;
    }

    public static PrefsEditor getPrefs(SettingsManager manager) {
        long start = System.currentTimeMillis();
        PrefsEditor p = manager.prefs;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
        return p;
    }

    public static void startRequest(SettingsManager manager) {
        long start = System.currentTimeMillis();
        manager.requestConfig();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    /**
     * Used by ResultApplyRunnable to finish a synced RequestResult on the main thread.
     */
    public static void notifyResult(SettingsManager manager, RequestResult result, Boolean cached) {
        long start = System.currentTimeMillis();
        manager.finishResult(result, cached);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    public static void notifyConfigResult(SettingsManager manager, ConfigResponse response) {
        long start = System.currentTimeMillis();
        manager.notifyResultCallbacks(response);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    public static void sendEvent(SettingsManager manager, String channel, String errMsg) {
        long start = System.currentTimeMillis();
        manager.reportEvent(channel, errMsg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    public static void sendStatus(SettingsManager manager, String channel, String token,
                                  boolean success, int page, boolean verified) {
        long start = System.currentTimeMillis();
        manager.reportStatus(channel, token, success, page, verified);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    /**
     * Used by ConfigSuccessListener and ApplyRunnable to finish the login fetch.
     */
    public static void commitConfig(SettingsManager manager, ConfigResponse config, Boolean cached) {
        long start = System.currentTimeMillis();
        manager.applyFetchedConfig(config, cached);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    public static void processResult(SettingsManager manager, RequestResult result) {
        long start = System.currentTimeMillis();
        manager.handleResult(result);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }

    /**
     * Runs the refresh's final apply step for a given manager and flag, which always persists
     * state and drains the loadConfig waiters.
     */
    public static void applyConfigTo(SettingsManager manager, ConfigResponse config, Boolean cached) {
        long start = System.currentTimeMillis();
        manager.applyConfig(config, cached);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020474L) System.out.println(cost + "");
    }
}
