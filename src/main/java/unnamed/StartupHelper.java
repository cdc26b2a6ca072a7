package unnamed;

import android.app.Application;
import android.os.SystemClock;

/** Notes when the SDK's start began (AppSdk.initAsync), for the start-time reports. */
public final class StartupHelper {
    private static volatile long startUptime;
    private static volatile Application app;

    private StartupHelper() {
    }

    public static void prepare(Application application) {
        app = application;
        startUptime = SystemClock.uptimeMillis();
    }

    public static long getStartUptime() {
        return startUptime;
    }
}
