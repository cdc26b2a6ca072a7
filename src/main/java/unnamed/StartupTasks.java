package unnamed;

import android.app.Application;

/** The SDK's start step that AppSdk runs from initAsync; nothing in the app queues work for it. */
public final class StartupTasks {
    private static final StartupTasks instance = new StartupTasks();

    private StartupTasks() {
    }

    public static StartupTasks getInstance() {
        return instance;
    }

    public void init(Application application) {
    }
}
