package unnamed;

import android.content.Context;

/** Hands a listener the signed-in user's id once asked (null when no user is signed in). */
public class TaskCoordinator {
    private static volatile TaskCoordinator instance;

    public interface UserIdListener {
        void onUserId(String userId);
    }

    private TaskCoordinator() {
    }

    public static TaskCoordinator getInstance() {
        if (instance == null) {
            synchronized (TaskCoordinator.class) {
                if (instance == null) {
                    instance = new TaskCoordinator();
                }
            }
        }
        return instance;
    }

    public void registerListener(Context context, UserIdListener listener) {
        if (listener != null) {
            listener.onUserId(AppSdk.getUserId());
        }
    }
}
