package unnamed;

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
        void onOpen(TransferTask onOpen);
        void onClose(TransferTask onClose);
        void onReset(TransferTask onReset);
        void onRefresh(TransferTask onRefresh);
        void onProgress(int progress, boolean completed, TaskListenerBase task);
    }

}
