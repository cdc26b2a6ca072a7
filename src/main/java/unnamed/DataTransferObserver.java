package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface DataTransferObserver {
    void onBytesTransferred(TransferSource source, DataSpec dataSpec, boolean isPrefetch, int bytes);

    void onTransferEnded(TransferSource source, DataSpec dataSpec, boolean isPrefetch);

    void onTransferInitialized(TransferSource source, DataSpec dataSpec, boolean isPrefetch);

    void onTransferStarted(TransferSource source, DataSpec dataSpec, boolean isPrefetch);
}
