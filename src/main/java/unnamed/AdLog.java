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

    /** info with the caller that many stack frames up (the chains' logFlag), as AppLogger.infoWithFlag. */
    public static void infoWithFlag(String tag, String msg, int level) {
        if (debugEnabled) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            int i = Math.min(level + 1, trace.length - 1);
            Log.i(tag, msg + " (" + trace[i].getClassName() + "." + trace[i].getMethodName() + ")");
        }
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) Log.w(tag, msg);
    }
}
