package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Work that other parts queue to run once the SDK starts; AppSdk runs it from initAsync. */
public final class StartupTasks {
    private static final StartupTasks instance = new StartupTasks();
    private final List<Runnable> tasks = new ArrayList<>();
    private boolean started;

    private StartupTasks() {
    }

    public static StartupTasks getInstance() {
        return instance;
    }

    public void add(Runnable task) {
        boolean runNow;
        synchronized (this) {
            runNow = started;
            if (!runNow) {
                tasks.add(task);
            }
        }
        if (runNow) {
            task.run();
        }
    }

    public void init(Application application) {
        List<Runnable> pending;
        synchronized (this) {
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
