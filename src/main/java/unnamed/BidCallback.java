package unnamed;

/** Told the result of a config or bid request, or why it failed. */
public interface BidCallback<T> {
    void onSuccess(T result);

    void onFail(String msg);
}
