package unnamed;

/**
 * When the app last left the foreground (ActivityLifecycleReporter): a start after more than getInterval() since
 * then counts as a new visit and is reported.
 */
public class TimeTracker {
    /** The gap (ms) after which a return to the app is a new visit. */
    private static final long INTERVAL = 30_000L;
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }

    public long getInterval() {
        return INTERVAL;
    }

    public void recordTime(long time) {
        lastTime = time;
    }
}
