package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Account logout (cancellation): whether it can be offered, and the callbacks waiting for its check. */
public final class LogoutManager {
    private static final LogoutManager instance = new LogoutManager();
    private final List<LogoutCallback> callbacks = new ArrayList<>();
    private volatile boolean logoutAvailable;

    private LogoutManager() {
    }

    public static LogoutManager getInstance() {
        return instance;
    }

    public boolean isLogoutAvailable() {
        return logoutAvailable;
    }

    public void setLogoutAvailable(boolean available) {
        logoutAvailable = available;
    }

    /** Waits for the check's result while logout is offered; with no check pending, the callback is skipped at once. */
    public synchronized void addCallback(LogoutCallback callback) {
        if (callback != null && !logoutAvailable) {
            callback.onSkip();
        } else if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Tells every waiting callback the check's result, once. */
    public void notifyResult(boolean hasLogout) {
        List<LogoutCallback> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        LogoutState.setStatus(hasLogout ? 1 : 2);
        for (LogoutCallback callback : waiting) {
            callback.onResult(hasLogout);
        }
    }
}
