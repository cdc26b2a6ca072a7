package unnamed;

/** Hands a result to the wrapped callback once; later results are dropped (a waiting load ends once). */
public class CallbackWrapper<T> {
    private ResultCallback<T> callback;

    public CallbackWrapper(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public synchronized void onResult(T result) {
        ResultCallback<T> target = callback;
        callback = null;
        if (target != null) {
            target.onResult(result);
        }
    }
}
