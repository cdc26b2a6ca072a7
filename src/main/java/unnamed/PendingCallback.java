package unnamed;

/** Waits for the settings request under way (SettingsManager.queryConfig). */
public interface PendingCallback {
    void onComplete(RequestResult result);
}
