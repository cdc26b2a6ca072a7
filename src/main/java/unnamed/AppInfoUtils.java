/*
 * Resolves the current process name directly on Android P and later. On older versions it scans
 * the running processes for this pid, and falls back to the package name.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/** The app's package name and the name of the process the code runs in. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getProcessName(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the service or its list is missing or no entry matches this pid; by default
        // the main process is named after the package.
        return context.getPackageName();
    }
}
