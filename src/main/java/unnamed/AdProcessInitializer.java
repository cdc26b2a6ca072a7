/*
 * Registers one lifecycle callback on the application and acts only on its creation event. The
 * synchronized init and its registered flag stop repeated calls from adding more callbacks. Extra
 * callbacks would hand each activity to the adapters more than once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Hands each activity that starts to the ad platforms' adapters (AppSdk.dispatchActivity), as their SDKs need it. */
public final class AdProcessInitializer {
    private static boolean registered;

    private AdProcessInitializer() {
    }

    public static synchronized void init(Application application) {
        // Later calls return here, whatever application they pass.
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity created before AppSdk is ready is skipped, and nothing here hands it
                // over afterwards.
                if (AppSdk.isReady()) {
                    AppSdk.dispatchActivity(activity);
                }
            }

            // The remaining lifecycle events are ignored.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
