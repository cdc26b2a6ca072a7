/*
 * Signs the user in with Alipay and runs Alipay payments, using the SDK's AuthTask and PayTask.
 * login returns at once with the stored Alipay user id when UserInfoService reports a logged-in
 * user. Otherwise it asks the backend through authClient for an auth URL and runs AuthTask on a
 * background thread. It then either verifies the returned auth code and user id with the backend,
 * or first exchanges a callback value for them. pay runs PayTask in the background and maps its
 * status onto PayCallback. init must run before login or pay, because authClient is created there.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every outcome, success or failure, is reported to AppSdk through logEvent or saveAuthLog as well
 * as to the caller's callback.
 */
public class AlipayAuthService extends BaseService implements AuthService {
    private static final String logTag = StringDecoder.emptyString("");
    /**
     * Wall-clock milliseconds of the last auth request sent to the backend; 0 means none has been
     * sent yet. requestAuthInfo uses it to drop login attempts that come less than 1000 ms apart.
     */
    private long lastRequestTime;
    /**
     * Null until init runs; every backend call in this class goes through this client.
     */
    private JsonApiClient authClient;

    @Override
    public void init(Application context) {
        long start = System.currentTimeMillis();
        // The client is built from the inherited appContext, so it is created only after
        // super.init has run.
        super.init(context);
        authClient = new JsonApiClient(appContext);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void openUrl(Context context, String url) {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.emptyString(""), uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a Context that is
        // not an Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void login(Activity activity, boolean quick, AuthCallback callback) {
        long start = System.currentTimeMillis();
        UserInfoService userInfoService = ServiceLocator.getService(UserInfoService.class);
        // Shortcut for an existing session: no network call and no SDK call. It records a success
        // with the stored Alipay user id and no auth code, so saveAuthLog leaves the auth code key
        // out.
        if (userInfoService.isLoggedIn()) {
            saveAuthLog(true, StringDecoder.emptyString(""), userInfoService.getUserInfo()
                    .getAliUserId(), null);
            AuthInfo authInfo = new AuthInfo();
            authInfo.setUserId(userInfoService.getUserInfo().getAliUserId());
            callback.onSuccess(authInfo);
            long end = System.currentTimeMillis();
            if ((end - start) > 1753428023573L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        // No session yet, so the full flow starts; the quick flag is carried through to pick the
        // URL suffix in handleAuthUrl.
        requestAuthInfo(activity, quick, callback);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void pay(Activity activity, String payInfo, String source,
                    PayCallback callback) {
        long start = System.currentTimeMillis();
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on AsyncExecutor and pay
        // returns before any PayCallback method fires.
        AsyncExecutor.execute(() -> {
            payWithAlipay(activity, payInfo, callback, source);
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void requestAuthInfo(final Activity activity, final boolean quickLogin,
                                 final AuthCallback callback) {
        long start = System.currentTimeMillis();
        // Ignore repeated requests within one second
        if (lastRequestTime != 0 &&
                (System.currentTimeMillis() - lastRequestTime < 1000)) {
            AppLogger.info(logTag, StringDecoder.emptyString(""));
            long end = System.currentTimeMillis();
            if ((end - start) > 1753428023573L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        // The window is measured from when the request is sent, not from the reply, and a failed
        // request does not reset it.
        lastRequestTime = System.currentTimeMillis();
        // The backend reply goes to handleAuthUrl and transport errors go to handleVolleyError.
        authClient.postEmpty((JSONObject response) -> {
                    handleAuthUrl(quickLogin, activity, callback, response);
                },
                (VolleyError error) -> {
                    handleVolleyError(callback, error);
                });
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void handleVolleyError(AuthCallback callback,
                                   VolleyError error) {
        long start = System.currentTimeMillis();
        // Only a fixed message is reported; the VolleyError detail is not passed on.
        reportFailure(StringDecoder.emptyString(""), callback);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void handleAuthUrl(boolean quickLogin, Activity activity, AuthCallback callback,
                               JSONObject response) {
        long start = System.currentTimeMillis();
        try {
            // A null reply, or one without the URL key, fails at once through reportFailure.
            if (response != null && response.has(StringDecoder.emptyString(""))) {
                // getString can throw JSONException; the catch below turns that into a failure
                // too.
                String url = UrlUtil.extraPath(response.getString(StringDecoder.emptyString("")));
                // A suffix is appended only when the URL does not already contain the marker.
                // quickLogin chooses which of the two suffixes is used.
                if (!url.contains(StringDecoder.emptyString(""))) {
                    if (quickLogin) {
                        url = url +
                                StringDecoder.emptyString("");
                    } else {
                        url = url + StringDecoder.emptyString("");
                    }
                }
                // optString returns an empty string rather than throwing when the key is absent.
                // This value later becomes the source argument of fetchAuthToken.
                String bizId =
                        response.optString(StringDecoder.emptyString(""));
                startAuthTask(activity, url, bizId, callback);
            } else {
                reportFailure(StringDecoder.emptyString(""), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reportFailure(StringDecoder.emptyString(""), callback);
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * The callback is notified first, then a type 3 event is logged with the message as its key;
     * type 3 marks failures throughout this class.
     */
    private void reportFailure(String message, AuthCallback callback) {
        long start = System.currentTimeMillis();
        callback.onFailure(message);
        logEvent(3, message, null, null);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void startAuthTask(Activity activity, String url, String bizId, AuthCallback callback) {
        long start = System.currentTimeMillis();
        AsyncExecutor.execute(() -> {
            authWithAlipay(activity, url, callback, bizId);
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void authWithAlipay(Activity activity, String orderstr, AuthCallback callback,
                                String source) {
        long start = System.currentTimeMillis();
        try {
            // Probes for a class by name. If it cannot be loaded, the ClassNotFoundException
            // branch reports failure and AuthTask is never created.
            Class.forName(StringDecoder.emptyString(""));
            // Logs a type 1 event whose key depends on PackageHelper.hasDefaultUriHandler for the
            // application context.
            if (PackageHelper.hasDefaultUriHandler(activity.getApplicationContext())) {
                logEvent(1,
                        StringDecoder.emptyString(""), null, null);
            } else {
                logEvent(1,
                        StringDecoder.emptyString(""), null, null);
            }
            AuthTask authTask = new AuthTask(activity);
            // authV2 blocks this background thread until the user finishes or leaves the Alipay
            // screen.
            Map<String, String> result = authTask.authV2(orderstr, true);
            // The result is handled on the main thread, so the callbacks from this path and the
            // requests they start begin there.
            TaskRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    KeyValueConfig authResult = new KeyValueConfig(result, true);
                    String resultStatus = authResult.getFirstValue();
                    AppLogger.info(StringDecoder.emptyString(""),
                            StringDecoder.emptyString("") + resultStatus);
                    if (StringDecoder.emptyString("").equals(resultStatus)) {
                        String authCode = authResult.getAlphaValue();
                        String userId = authResult.getBetaValue();
                        // With a user id in the result, the auth code is verified directly.
                        // Without one, the prefix value goes to fetchAuthToken with the bizId from
                        // handleAuthUrl, which adds a second round trip before verification.
                        if (!TextUtils.isEmpty(userId)) {
                            verifyAuthCode(authCode, userId, callback);
                        } else {
                            String callbackUrl = authResult.getPrefixValue();
                            fetchAuthToken(source, callbackUrl, callback);
                        }
                    } else {
                        // The callback only gets a fixed prefix plus the status, while the logged
                        // message is formatted from both the status and the third value.
                        String message = String.format(StringDecoder.emptyString(""), resultStatus,
                                authResult.getThirdValue());
                        callback.onFailure(StringDecoder.emptyString("") + resultStatus);
                        logEvent(3, message, null, null);
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1753428023572L) {
                        System.out.println((end - start) + "");
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // The missing-class failure is also posted to the main thread, matching the thread of
            // the success path.
            TaskRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long start1 = System.currentTimeMillis();
                    String message = StringDecoder.emptyString("");
                    callback.onFailure(message);
                    logEvent(3, message, null, null);
                    long end1 = System.currentTimeMillis();
                    if ((end1 - start1) > 1753428023572L) {
                        System.out.println((end1 - start1) + "");
                    }
                }
            });
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void fetchAuthToken(String source, String authCode,
                                AuthCallback callback) {
        long start = System.currentTimeMillis();
        // The source and the value travel together in one post. A reply goes to onVerifyResponse,
        // which calls verifyAuthCode with fields from that reply.
        authClient.postAltPath(source, authCode,
                (JSONObject response) -> {
                    onVerifyResponse(callback, response);
                },
                (VolleyError error) -> {
                    onAuthFailure(callback, error);
                });
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void verifyAuthCode(String authCode, String userId,
                                AuthCallback callback) {
        long start = System.currentTimeMillis();
        // A type 2 event is logged with the user id and auth code before the verification request
        // is sent.
        logEvent(2, StringDecoder.emptyString(""),
                userId, authCode);
        // On success onAuthSuccess finishes the login; on error onVerifyError records the failed
        // attempt with the same user id and auth code.
        authClient.postParams(authCode, userId,
                (JSONObject authResponse) -> {
                    onAuthSuccess(userId, callback, authCode, authResponse);
                },
                (VolleyError error) -> {
                    onVerifyError(callback, userId, authCode, error);
                });
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void onVerifyResponse(AuthCallback callback, JSONObject response) {
        long start = System.currentTimeMillis();
        if (response != null) {
            // optString yields empty strings for missing fields, and these are passed on to
            // verifyAuthCode without a check.
            verifyAuthCode(response.optString(StringDecoder.emptyString("")),
                    response.optString(StringDecoder.emptyString("")),
                    callback);
        } else {
            String message =
                    StringDecoder.emptyString("");
            callback.onFailure(message);
            logEvent(3, message, null, null);
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void onVerifyError(AuthCallback callback, String userId, String authCode,
                               VolleyError error) {
        long start = System.currentTimeMillis();
        // Unlike the other failure paths, this message includes the VolleyError text. It is
        // recorded through saveAuthLog with success false rather than through logEvent.
        String message = StringDecoder.emptyString("") +
                error.toString();
        AppLogger.info(logTag, message);
        callback.onFailure(message);
        saveAuthLog(false, message, userId, authCode);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void onAuthFailure(AuthCallback callback, VolleyError error) {
        long start = System.currentTimeMillis();
        // The error detail is dropped; only a fixed message reaches the callback and the type 3
        // log.
        String message =
                StringDecoder.emptyString("");
        callback.onFailure(message);
        logEvent(3, message, null, null);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void saveAuthLog(boolean isSuccess, String extraInfo, String userId, String authCode) {
        long start = System.currentTimeMillis();
        // The user id and auth code keys are added only when non-empty. If put throws, the partly
        // filled object is still reported.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put(StringDecoder.emptyString("")
                    , isSuccess);
            requestData.put(StringDecoder.emptyString(""), extraInfo);
            if (!TextUtils.isEmpty(userId)) {
                requestData.put(StringDecoder.emptyString(""),
                        userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                requestData.put(StringDecoder.emptyString(""),
                        authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdk.reportWithExtras(StringDecoder.emptyString(""),
                requestData);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void onAuthSuccess(String userId, AuthCallback callback, String authCode,
                               JSONObject authResponse) {
        long start = System.currentTimeMillis();
        UserInfoService userInfoService = ServiceLocator.getService(UserInfoService.class);
        // The verified user id is stored in UserInfoService before the caller hears of the
        // success.
        userInfoService.setUserId(userId);
        AuthInfo authInfo = new AuthInfo();
        authInfo.setUserId(userId);
        callback.onSuccess(authInfo);
        String extraInfo = StringDecoder.emptyString("");
        AppLogger.info(logTag, extraInfo);
        // The success is recorded both in the app log and through saveAuthLog, with the same
        // extra-info string.
        saveAuthLog(true, extraInfo, userId, authCode);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void logEvent(int type, String key, String userId, String extraInfo) {
        long start = System.currentTimeMillis();
        // Type codes used in this class: 1 when the SDK flow starts, 2 before backend
        // verification, 3 on failure. The third key always gets the same constant value.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put(StringDecoder.emptyString(""), type);
            requestData.put(StringDecoder.emptyString("")
                    , key);
            requestData.put(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            // Empty or null user ids and extra info are left out instead of being written as empty
            // values.
            if (!TextUtils.isEmpty(userId)) {
                requestData.put(StringDecoder.emptyString(""),
                        userId);
            }
            if (!TextUtils.isEmpty(extraInfo)) {
                requestData.put(StringDecoder.emptyString(""), extraInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdk.reportWithExtras(StringDecoder.emptyString(""),
                requestData);
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void payWithAlipay(Activity activity, String orderStr, PayCallback payCallback,
                               String source) {
        long start = System.currentTimeMillis();
        try {
            // Same class probe as in authWithAlipay. Here a failure reports error 501 directly on
            // the background thread, not through TaskRunner.
            Class.forName(StringDecoder.emptyString(""));
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderStr, true);
            TaskRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    // A null result map is reported as error 502.
                    if (result != null) {
                        String resultStatus = result.get(StringDecoder.emptyString(""));
                        String resultInfo =
                                result.get(StringDecoder.emptyString(""));
                        if (StringDecoder.emptyString("")
                                .equals(resultStatus)) {
                            payCallback.onSuccess();
                        } else {
                            // A numeric status is passed through, so a status of "42" gives
                            // onError(42, resultInfo). A null or non-numeric status throws inside
                            // parseInt and becomes onError(500, ...).
                            try {
                                int resultStatusNum = Integer.parseInt(resultStatus);
                                payCallback.onError(resultStatusNum, resultInfo);
                            } catch (Exception e) {
                                payCallback.onError(500,
                                        StringDecoder.emptyString(""));
                            }
                            // The callback has already been notified at this point. Any exception
                            // from reading or handling the options is swallowed so it cannot reach
                            // the caller.
                            try {
                                String options =
                                        result.get(StringDecoder.emptyString(""));
                                parseAuthResult(options, source);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        payCallback.onError
                                (502,
                                        StringDecoder.emptyString(""));
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1753428023571L) {
                        System.out.println((end - start) + "");
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            payCallback.onError(501, StringDecoder.emptyString(""));
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }

    private void parseAuthResult(String options, String source) {
        long start = System.currentTimeMillis();
        // A null or empty options string is skipped without parsing.
        if (!TextUtils.isEmpty(options)) {
            try {
                JSONObject jsonObject = new JSONObject(options);
                // The nested object replaces the outer one. A missing nested object, a missing
                // retcode or invalid JSON throws JSONException, which is printed, and nothing is
                // submitted.
                jsonObject =
                        jsonObject.getJSONObject(StringDecoder.emptyString(""));
                String retcode = jsonObject.getString(StringDecoder.emptyString(""));
                // Only a retcode different from the constant causes the whole options string and
                // the source to be sent through submitPair.
                if (!StringDecoder.emptyString("").equals(retcode)) {
                    authClient.submitPair(options, source);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1753428023573L) {
            System.out.println((end - start) + "");
        }
    }
}
