/*
 * Forwards delayed main-thread posts and background runs to TaskRunner's handler and cached thread
 * pool.
 */
package unnamed;

/** Delayed main-thread posts and background runs. */
public final class ThreadUtils2 {
    private ThreadUtils2() {
    }

    public static void postDelayed(Runnable task, long delayMs) {
        TaskRunner.postDelayed(task, delayMs);
    }

    public static void runAsync(Runnable task) {
        TaskRunner.runAsync(task);
    }
}
