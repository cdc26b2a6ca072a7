package unnamed;

/** Logs an exception with the step it broke (the tag, the exception, the step's name). */
public final class Logger2 {
    private Logger2() {
    }

    public static void error(String tag, Throwable e, String step) {
        AppLogger.error(tag, step + ": " + e);
    }
}
