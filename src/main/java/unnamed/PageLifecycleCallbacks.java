package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Page statistics of the extension: how long each activity stayed resumed, reported when it pauses. */
public class PageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Map<Activity, Long> resumedAt = new HashMap<>();

    @Override
    public void onActivityResumed(Activity activity) {
        resumedAt.put(activity, SystemClock.uptimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Long start = resumedAt.remove(activity);
        if (start != null && ExtensionModule.isStarted()) {
            EventTracker2.getInstance(activity.getApplication())
                    .reportLong(activity.getClass().getSimpleName(), SystemClock.uptimeMillis() - start);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumedAt.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
