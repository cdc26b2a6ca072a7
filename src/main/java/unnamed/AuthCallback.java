package unnamed;

/** Told how an authorization (sign-in with a payment account) ended. */
public interface AuthCallback {
    void onSuccess(AuthInfo authInfo);

    void onFailure(String message);
}
