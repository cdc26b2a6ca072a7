package unnamed;

/**
 * The app's account side of the SDK settings: takes in a config (or a settings result) the SDK fetched, with its
 * token, login and page state, and answers whether the account took it.
 */
public interface AccountService {
    void syncAccount(ConfigResponse config, AdLoader2.BoolCallback callback);

    /** The same for a settings request's result. */
    void syncAccount(RequestResult result, AdLoader2.BoolCallback callback);
}
