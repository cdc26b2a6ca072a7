/*
 * Keeps a single process-wide Listener for download-task events in a static field. setListener
 * replaces any earlier listener and clearListener removes it. getListener returns null until a
 * listener is set, so callers should check hasListener first.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class ListenerHolder {
    private static Listener listener;

    public static Listener getListener() {
        return listener;
    }

    public static void setListener(Listener listener) {
        ListenerHolder.listener = listener;
    }

    public static void clearListener() {
        listener = null;
    }

    public static boolean hasListener() {
        return getListener() != null;
    }

    public interface Listener {
        void onOpen(BaseDownloadTask onOpen);
        void onClose(BaseDownloadTask onClose);
        void onReset(BaseDownloadTask onReset);
        void onRefresh(BaseDownloadTask onRefresh);
        void onProgress(int progress, boolean completed, TaskListenerBase task);
    }

}
