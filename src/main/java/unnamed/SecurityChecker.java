/*
 * Lazily creates one shared checker whose safe flag records the outcome of the last check().
 * isSafe() reports that flag, which stays true until check() first runs.
 */
package unnamed;

import android.content.Context;
import android.os.Debug;

/** The SDK's run-time safety check (debugger attached, debuggable build); the result is logged, then the action runs. */
public final class SecurityChecker {
    private static volatile SecurityChecker instance;
    private volatile boolean safe = true;

    private SecurityChecker() {
    }

    public static SecurityChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (SecurityChecker.class) {
                if (instance == null) {
                    instance = new SecurityChecker();
                }
            }
        }
        return instance;
    }

    public void check(Context context, Runnable then) {
        boolean debuggable = (context.getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The app counts as unsafe if a debugger is attached, or if the build is debuggable while
        // AppSdk.isDebug() is false. For example, a debuggable build with isDebug() true and no
        // debugger counts as safe.
        safe = !Debug.isDebuggerConnected() && (!debuggable || AppSdk.isDebug());
        if (!safe) {
            AppLogger.warn(null, StringDecoder.decode(""));
        }
        if (then != null) {
            then.run();
        }
    }

    public boolean isSafe() {
        return safe;
    }
}
