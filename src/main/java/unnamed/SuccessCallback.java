package unnamed;

/** Told the result of a request that succeeded. */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
