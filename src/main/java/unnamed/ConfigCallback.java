package unnamed;

/** Told when the SDK's remote config (AppSdk.fetchConfig) arrives or fails. */
public interface ConfigCallback {
    void onResult(boolean success, String config);
}
