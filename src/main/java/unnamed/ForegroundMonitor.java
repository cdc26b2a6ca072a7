/*
 * Keeps a count that goes up on each activity start and down on each stop, so isForeground is true
 * while some activity is between onStart and onStop. Nothing is counted until init has registered
 * the callbacks with the Application. The counting methods are synchronized, so a reader on
 * another thread sees the callback thread's updates.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities of the main process: the app is in the foreground while one is started. */
public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundMonitor instance = new ForegroundMonitor();
    private int started;
    private boolean registered;

    private ForegroundMonitor() {
    }

    public static ForegroundMonitor getInstance() {
        return instance;
    }

    /**
     * The registered flag stops a second call from adding the callbacks twice, which would count
     * every start and stop double.
     */
    public synchronized void init(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // The floor at zero covers a stop whose start happened before init registered the
        // callbacks.
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
