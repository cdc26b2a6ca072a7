package unnamed;

/** Told why a backend request failed. */
public interface ErrorCallback {
    void onError(ApiError error);
}
