package unnamed;

import android.util.Log;

/** Log of the ad chains (AdState), written while {@link #debugEnabled} is on (AppSdk sets it from the config). */
public final class AdLog {
    public static boolean debugEnabled;

    private AdLog() {
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) Log.w(tag, msg);
    }
}
