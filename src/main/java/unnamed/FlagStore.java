package unnamed;

/** Whether the lifecycle reporter's first report of the process is still to come (ActivityLifecycleReporter). */
public class FlagStore {
    private boolean pending = true;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
