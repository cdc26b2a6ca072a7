/*
 * Holds one lazily created instance behind double-checked locking. It starts the SDK login only
 * when both an app context and a registered login service are available.
 */
package unnamed;

import android.content.Context;

/** Starts the sign-in flow of the app's login service for the SDK settings it was made with. */
public class LoginFlowManager {
    private static volatile LoginFlowManager instance;
    private final AdConfigProvider config;

    private LoginFlowManager(AdConfigProvider config) {
        this.config = config;
    }

    /**
     * Only the first call's config is kept; configs passed in later calls are ignored.
     */
    public static LoginFlowManager getInstance(AdConfigProvider config) {
        if (instance == null) {
            synchronized (LoginFlowManager.class) {
                if (instance == null) {
                    instance = new LoginFlowManager(config);
                }
            }
        }
        return instance;
    }

    public void requestLoginFlow() {
        Context context = AppSdk.getAppContext();
        // Returns quietly if either is missing, so the caller gets no signal.
        if (context == null || ServiceLocator.get(LoginService.class) == null) {
            return;
        }
        AppSdk.startLogin(context, AppSdk.getLoginListener());
    }
}
