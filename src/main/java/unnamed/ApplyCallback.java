/*
 * Receives the boolean outcome of an account sync for a ConfigResponse. It records the outcome on
 * the config's updated field, then queues an ApplyRunnable so the commit into SettingsManager
 * happens on the main thread.
 */
package unnamed;

public class ApplyCallback implements AdLoader2.BoolCallback {
    public final ConfigSuccessListener listener;
    public final ConfigResponse config;

    public ApplyCallback(ConfigSuccessListener listener, ConfigResponse config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onResult(boolean success) {
        long start = System.currentTimeMillis();
        config.updated = success;
        TaskRunner.runOnMain(new ApplyRunnable(this, success));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020472L) System.out.println(cost + "ms)");
    }
}
