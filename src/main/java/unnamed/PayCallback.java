package unnamed;

/** Told how a payment ended. */
public interface PayCallback {
    void onSuccess();

    void onError(int code, String message);
}
