/*
 * Receives the stages of one ExoPlayer DataSource read as callbacks, each naming the source, its
 * DataSpec and whether the read is a prefetch; onBytesTransferred also carries a byte count.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface DataTransferObserver {
    void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isPrefetch, int bytes);

    void onTransferEnded(DataSource source, DataSpec dataSpec, boolean isPrefetch);

    void onTransferInitialized(DataSource source, DataSpec dataSpec, boolean isPrefetch);

    void onTransferStarted(DataSource source, DataSpec dataSpec, boolean isPrefetch);
}
