package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Work queued to run on the SDK's deferred start (a background thread, after the user info is asked for). */
public final class BackgroundTasks {
    private static final List<Runnable> tasks = new ArrayList<>();
    private static boolean started;

    private BackgroundTasks() {
    }

    public static void add(Runnable task) {
        synchronized (BackgroundTasks.class) {
            if (!started) {
                tasks.add(task);
                return;
            }
        }
        task.run();
    }

    public static void start() {
        List<Runnable> pending;
        synchronized (BackgroundTasks.class) {
            if (started) {
                return;
            }
            started = true;
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            task.run();
        }
    }
}
