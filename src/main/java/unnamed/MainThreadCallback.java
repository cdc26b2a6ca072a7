package unnamed;

/** A result handed back on the main thread. */
public interface MainThreadCallback {
    void onResult(boolean success);
}
