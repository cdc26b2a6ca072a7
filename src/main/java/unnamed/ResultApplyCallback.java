/*
 * Receives the account-sync outcome for a RequestResult and stores it on the result. It then
 * queues a ResultApplyRunnable, so finishing the result and releasing the pending callbacks
 * happens on the main thread.
 */
package unnamed;

public class ResultApplyCallback implements AdLoader2.BoolCallback {
    public final SettingsManager manager;
    public final RequestResult result;

    public ResultApplyCallback(SettingsManager manager, RequestResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onResult(boolean updated) {
        long start = System.currentTimeMillis();
        result.updated = updated;
        TaskRunner.runOnMain(new ResultApplyRunnable(this, updated));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020472L) System.out.println(cost + "ms)");
    }
}
