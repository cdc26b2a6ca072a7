/*
 * Extends ExoPlayer's DownloadIndex with writes to download records: change, remove, store by key
 * and state, clear, set a retry limit and flush. Each write can throw IOException, and all are
 * meant for worker threads.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadIndex;
import androidx.annotation.WorkerThread;

import com.google.android.exoplayer2.offline.Download;

import java.io.IOException;

@WorkerThread
public interface DownloadEvents extends DownloadIndex {

    void onDownloadChanged(Download download) throws IOException;

    void clearAll() throws IOException;

    void removeEntry(String keyId) throws IOException;

    void storeEntry(String keyId, int state) throws IOException;

    void setMaxRetry(int retry) throws IOException;

    void flush() throws IOException;

}
