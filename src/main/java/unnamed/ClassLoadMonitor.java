package unnamed;

/** Notes in the debug log that an ad-layer class was loaded (its static initialiser ran). */
public final class ClassLoadMonitor {
    private ClassLoadMonitor() {
    }

    public static void onClassLoad(String name, int level) {
        AppLogger.debugAtLevel("ClassLoadMonitor", name, level);
    }
}
