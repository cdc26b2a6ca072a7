package unnamed;

/** The SDK's optional extension (page statistics): AppSdk turns it on when the app's settings ask for it. */
public final class ExtensionModule {
    private static volatile boolean initialized;
    private static volatile boolean started;

    private ExtensionModule() {
    }

    public static void init() {
        initialized = true;
    }

    public static void start() {
        if (initialized) {
            started = true;
        }
    }

    public static boolean isStarted() {
        return started;
    }
}
