package unnamed;

/** Told the result of a request (e.g. whether the permissions asked for were granted). */
public interface ResultListener<T> {
    void onResult(T result);
}
