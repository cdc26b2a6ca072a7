/*
 * Runs on the main thread to commit the config held by its ApplyCallback into that listener's
 * SettingsManager. The sync outcome is passed as the state flag, which becomes pendingFlag.
 */
package unnamed;

public class ApplyRunnable implements Runnable {
    public final ApplyCallback owner;
    public final boolean success;

    public ApplyRunnable(ApplyCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        SettingsManager.commitConfig(owner.listener.manager, owner.config, success);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020472L) System.out.println(cost + "ms)");
    }
}
