package unnamed;

import java.util.concurrent.Executor;

/** The executor file writes run on. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static Executor getExecutor() {
        return AsyncExecutor.getInstance();
    }
}
