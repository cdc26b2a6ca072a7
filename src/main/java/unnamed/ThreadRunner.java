package unnamed;

/** Runs a load retry off the main thread. */
public final class ThreadRunner {
    private ThreadRunner() {
    }

    public static void runOnWorker(Runnable task) {
        AsyncExecutor.execute(task);
    }
}
