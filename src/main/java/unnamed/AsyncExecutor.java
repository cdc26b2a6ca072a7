package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Background work of the ad layer (parsing, requests, file reads): one shared pool of daemon threads. */
public final class AsyncExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AsyncExecutor");
        t.setDaemon(true);
        return t;
    });

    private AsyncExecutor() {
    }

    public static ExecutorService getInstance() {
        return POOL;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }
}
