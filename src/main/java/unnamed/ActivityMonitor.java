/*
 * Tracks the resumed activity for getCurrentActivity: each resume replaces a static weak
 * reference, and destroying that same activity clears it. The weak reference lets a finished
 * activity be collected, so callers can get null at any time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the activity in front (AppSdk registers it in the main process). */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private final AdConfigProvider config;

    public ActivityMonitor(AdConfigProvider config) {
        this.config = config;
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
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
        // The check compares by identity, so destroying some other, older activity leaves the
        // current one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
