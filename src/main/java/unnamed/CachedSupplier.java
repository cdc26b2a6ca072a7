/*
 * Supplier whose get passes the stored listener to
 * VideoPlayer.VideoPlayerBuilder.lambda$addListener$0 on every call, then returns that same
 * listener.
 */
package unnamed;

public final class CachedSupplier implements Supplier {

    public final MediaSource.MediaSourceEventListener target;

    public CachedSupplier(MediaSource.MediaSourceEventListener mediaSourceEventListener) {
        this.target = mediaSourceEventListener;
    }

    @Override
    public final Object get() {
        VideoPlayer.VideoPlayerBuilder.lambda$addListener$0(this.target);
        return this.target;
    }
}
