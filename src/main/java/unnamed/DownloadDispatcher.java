/*
 * Routes FileDownloader message snapshots to one process-wide listener. Completed snapshots reach
 * it directly, while all others pass through a ProgressDispatcher built around the same listener.
 * Until setListener is given a non-null listener, dispatch drops every snapshot.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class DownloadDispatcher {

    private volatile SnapshotListener listener;
    private volatile ProgressDispatcher delegate;

    public static DownloadDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setListener(SnapshotListener listener) {
        this.listener = listener;
        if (listener == null) {
            this.delegate = null;
        } else {
            // Each new listener also gets a new ProgressDispatcher, so the old one receives no
            // further snapshots.
            this.delegate = new ProgressDispatcher(5, listener);
        }
    }


    public void dispatch(MessageSnapshot snapshot) {
        if (snapshot instanceof CompletedSnapshot) {
            if (listener != null) {
                listener.onMessage(snapshot);
            }
        } else {
            if (delegate != null) {
                delegate.dispatch(snapshot);
            }
        }
    }

    public interface SnapshotListener {
        void onMessage(MessageSnapshot snapshot);
    }

    public static final class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM performs once.
         */
        private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();

        public static DownloadDispatcher getInstance() {
            return INSTANCE;
        }
    }
}
