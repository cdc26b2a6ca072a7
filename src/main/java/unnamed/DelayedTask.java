package unnamed;

/**
 * A value waiting for something to come (AdConfigManager2 runs these when its config is ready): after
 * {@code timeoutSeconds} it is answered with {@code fallback}. The action runs once it ended either way.
 */
public class DelayedTask<T> {
    public final T target;
    public final int timeoutSeconds;
    public final Object fallback;
    private Runnable action;

    public DelayedTask(T target, int timeoutSeconds, Object fallback) {
        this.target = target;
        this.timeoutSeconds = timeoutSeconds;
        this.fallback = fallback;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void finish() {
        if (action != null) {
            action.run();
        }
    }
}
