package unnamed;

import android.util.Log;

/**
 * The ad layer's log: Logcat lines, written only while logging is on (AppSdk turns it on in debug builds).
 * The *AtLevel forms add the caller that many frames up the stack.
 */
public final class AppLogger {
    private static volatile boolean loggingEnabled;

    private AppLogger() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    private static String tag(String tag) {
        return tag == null ? "AppLogger" : tag;
    }

    private static String at(String msg, int level) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int i = Math.min(level + 1, trace.length - 1);
        return msg + " (" + trace[i].getClassName() + "." + trace[i].getMethodName() + ")";
    }

    public static void verbose(String tag, String msg) {
        if (loggingEnabled) Log.v(tag(tag), msg);
    }

    public static void debug(String tag, String msg) {
        if (loggingEnabled) Log.d(tag(tag), msg);
    }

    public static void info(String tag, String msg) {
        if (loggingEnabled) Log.i(tag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        if (loggingEnabled) Log.w(tag(tag), msg);
    }

    /** A warning set off between rule lines, so it stands out in the log. */
    public static void warnBanner(String tag, String msg) {
        if (loggingEnabled) Log.w(tag(tag), "==========\n" + msg + "\n==========");
    }

    public static void error(String tag, String msg) {
        if (loggingEnabled) Log.e(tag(tag), msg);
    }

    public static void errorFromThrowable(String tag, Throwable e) {
        if (loggingEnabled) Log.e(tag(tag), String.valueOf(e.getMessage()), e);
    }

    public static void verboseAtLevel(String tag, String msg, int level) {
        if (loggingEnabled) Log.v(tag(tag), at(msg, level));
    }

    public static void debugAtLevel(String tag, String msg, int level) {
        if (loggingEnabled) Log.d(tag(tag), at(msg, level));
    }

    public static void infoAtLevel(String tag, String msg, int level) {
        if (loggingEnabled) Log.i(tag(tag), at(msg, level));
    }

    public static void warnAtLevel(String tag, String msg, int level) {
        if (loggingEnabled) Log.w(tag(tag), at(msg, level));
    }

    /** infoAtLevel under the name the loader chains call it by; their logFlag is the stack level. */
    public static void infoWithFlag(String tag, String msg, int flag) {
        if (loggingEnabled) Log.i(tag(tag), at(msg, flag));
    }
}
