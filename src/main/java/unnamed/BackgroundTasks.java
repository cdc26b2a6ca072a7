package unnamed;

/** The SDK's deferred start (a background thread, after the user info is asked for); nothing in the app queues work for it. */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void start() {
    }
}
