package unnamed;

/** Told the result of work done off the main thread. */
public interface FileResultCallback<T> {
    void onResult(T result);
}
