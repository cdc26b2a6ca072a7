/*
 * Decides whether the current account must be logged out and, if so, opens LogoutTipActivity.
 * checkLogout registers a callback with LogoutManager. When that callback reports that no logout
 * has happened yet, loadConfig either answers straight from a stored boolean or asks
 * AdConfigRequest for a JSON config. applyConfig then stores three values from that JSON through
 * saveSettings before reporting back. The single instance holds one AdConfigRequest built from the
 * application context, so only the Context given on the first getInstance call is used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

/**
 * 帐户管理类
 */
public class AccountManager {


    private static final String tag = StringDecoder.emptyString("");
    /**
     * Created once in the constructor and shared by fetchConfig and loadConfig for every config
     * request.
     */
    private final AdConfigRequest store;
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile AccountManager instance;



    /**
     * Keeps only the application context, so the singleton does not hold the Activity or Context
     * it was given.
     */
    private AccountManager(Context activity) {
        store = new AdConfigRequest(activity.getApplicationContext());
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances. Later calls ignore their Context
     * argument.
     */
    public static AccountManager getInstance(Context activity) {
        long startNs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager(activity);
                }
            }
        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
        return instance;
    }

    /**
     * Both flags default to false when their keys are missing. The time is read only when the open
     * flag is true and is stored as 0 otherwise. For example, a response with the open flag false
     * and a time present saves (false, kick flag, 0). The values are saved before the callback
     * runs, and the open flag alone becomes the callback's answer.
     */
    private void applyConfig(AccountManager.ResultCallback resultCallback, JSONObject object) {
        long startNs = System.currentTimeMillis();
        boolean isOpen = object.optBoolean(StringDecoder.emptyString(""), false);
        boolean isUserKick = object.optBoolean(StringDecoder.emptyString(""), false);
        long logoutTime = isOpen ? object.optLong(StringDecoder.emptyString(""), 0L) : 0L;
        saveSettings(isOpen, isUserKick, logoutTime);
        resultCallback.onResult(isOpen);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
    }


    /**
     * 检查账号是否需要注销
     *
     * @param activity activity
     */
    public void checkLogout(Activity activity) {
        long startNs = System.currentTimeMillis();
        // Nothing is returned here; the check only goes on when LogoutManager calls onResult on
        // this callback.
        LogoutManager.getInstance().addCallback(new LogoutCallback() {
            @Override
            public void onStart() {
                long startNsInner = System.currentTimeMillis();
                long costMsInner = System.currentTimeMillis() - startNsInner;
                if(costMsInner > 1753428020193L) {
                    System.out.println(costMsInner + "");
                }
            }

            @Override
            public void onResult(boolean hasLogout) {
                long startNsInner = System.currentTimeMillis();
                // If a logout has already happened, no config is loaded and no tip is shown.
                if (hasLogout) {
                    long costMsInner = System.currentTimeMillis() - startNsInner;
                    if(costMsInner > 1753428020193L) {
                        System.out.println(costMsInner + "");
                    }
                    return;
                }
                // loadConfig may answer at once from the stored flag, or later from a request; in
                // both cases the tip opens with the activity given to checkLogout.
                loadConfig(isLogout -> {
                    long startNsInnerInner = System.currentTimeMillis();
                    if (isLogout) {
                        LogoutTipActivity.start(activity);

                    }
                    long costMsInnerInner = System.currentTimeMillis() - startNsInnerInner;
                    if(costMsInnerInner > 1753428020193L) {
                        System.out.println(costMsInnerInner + "");
                    }
                });
                long costMsInner = System.currentTimeMillis() - startNsInner;
                if(costMsInner > 1753428020193L) {
                    System.out.println(costMsInner + "");
                }
            }
        });
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
    }


    /**
     * 保存注销配置
     *
     * @param isOpen     是否开启
     * @param isUserKick 是否是用户踢出的
     * @param time       时间
     */
    public void saveSettings(boolean isOpen, boolean isUserKick, long time) {
        long startNs = System.currentTimeMillis();
        PrefsEditor prefsEditor = new PrefsEditor(AppSdk.getAppContext(), StringDecoder.emptyString(""));
        prefsEditor.putBoolean(StringDecoder.emptyString(""), isOpen);
        prefsEditor.putBoolean(StringDecoder.emptyString(""), isUserKick);
        prefsEditor.putLong(StringDecoder.emptyString(""), time);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
    }


    /**
     * 读取已保存的标记
     *
     * @return 标记是否已设置
     */
    public boolean isLoginFlagSet() {
        // Returns false when the value has never been stored.
        long startNs = System.currentTimeMillis();
        PrefsEditor prefsEditor = new PrefsEditor(AppSdk.getAppContext(), StringDecoder.emptyString(""));
        boolean ret = prefsEditor.getBoolean(StringDecoder.emptyString(""), false);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
        return ret;
    }

    /**
     * 请求配置
     *
     * @param resultCallback result
     * @param errorListener  error
     */
    public void fetchConfig(Callbacks.Listener<JSONObject> resultCallback, Callbacks.ErrorListener errorListener) {
        long startNs = System.currentTimeMillis();
        store.requestConfigVariant(resultCallback, errorListener);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
    }

    /**
     * 加载配置
     *
     * @param resultCallback 结果回调
     */
    public void loadConfig(ResultCallback resultCallback) {
        // A stored true flag reports logout at once, without any request. Otherwise a request is
        // made with a null error listener. Because resultCallback is reached only through the
        // success lambda, it is never called if the request fails.
        long startNs = System.currentTimeMillis();
        PrefsEditor prefsEditor = new PrefsEditor(AppSdk.getAppContext(), StringDecoder.emptyString(""));
        boolean loginFlag = prefsEditor.getBoolean(StringDecoder.emptyString(""), false);

        if (loginFlag) {
            resultCallback.onResult(true);
        } else {
            store.requestConfig(config -> applyConfig(resultCallback, config), null);

        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020193L) {
            System.out.println(costMs + "");
        }
    }

    /**
     * true tells the caller the account should be treated as logged out.
     */
    public interface ResultCallback {
        void onResult(boolean isLogout);
    }


}
