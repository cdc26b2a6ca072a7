/*
 * Finishes a RequestResult on the main thread through SettingsManager.notifyResult. That call
 * applies the result's state without persisting it, saves its timestamp and releases every queued
 * PendingCallback.
 */
package unnamed;

public class ResultApplyRunnable implements Runnable {
    public final ResultApplyCallback owner;
    public final boolean success;

    public ResultApplyRunnable(ResultApplyCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        SettingsManager.notifyResult(owner.manager, owner.result, success);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020472L) System.out.println(cost + "ms)");
    }
}
