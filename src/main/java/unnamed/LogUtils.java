package unnamed;

/** Short log calls of the loader selector; they go to {@link AppLogger}. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void logLevel(String tag, String msg, int level) {
        AppLogger.infoAtLevel(tag, msg, level + 1);
    }
}
