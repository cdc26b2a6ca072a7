package unnamed;

/**
 * Told by {@link StatSyncWorker} that cached events are waiting: {@code schedule(3)} after a forced flush, else
 * {@code schedule(2)}; the sink schedules the next flush.
 */
public interface EventSink {
    void schedule(int mode);
}
