package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the ad layer runs its work: the main thread (execute, post, runOnMain and kin) or a background pool
 * (runAsync, runInBackground). The boolean of execute/runTask says whether a call made on the main thread may
 * run at once instead of being posted.
 */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskRunner");
        t.setDaemon(true);
        return t;
    });

    private TaskRunner() {
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(Runnable task) {
        runOnMain(task);
    }

    public static void execute(Runnable task, boolean runNowOnMain) {
        if (runNowOnMain && onMain()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runTask(Runnable task, boolean runNowOnMain) {
        execute(task, runNowOnMain);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void executeDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void schedule(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runOnMain(Runnable task) {
        if (onMain()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    public static void runOnUiThread(Runnable task) {
        runOnMain(task);
    }

    public static void runCallback(Runnable task) {
        runOnMain(task);
    }

    public static void runAsync(Runnable task) {
        POOL.execute(task);
    }

    public static void runInBackground(Runnable task) {
        POOL.execute(task);
    }
}
