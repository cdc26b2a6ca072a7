package unnamed;

import android.content.Context;

/** The SDK's counts of the app's sessions and of today's events, read into the analytics reports. */
public interface SessionStats {
    int getSessionCount(Context context);

    int getEventCount(Context context);
}
