package unnamed;

/** A yes/no result with a message: an adapter started, a device id came. */
public interface PlaybackCallback {
    void onResult(boolean success, String msg);
}
