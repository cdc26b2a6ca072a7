package unnamed;

/** Whether the ad layer runs in debug mode (the app's debug build). */
public final class DebugMode {
    private DebugMode() {
    }

    public static boolean isEnabled() {
        return AppSdk.isDebug();
    }
}
