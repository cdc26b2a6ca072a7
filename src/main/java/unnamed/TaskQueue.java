package unnamed;

/** A queue of tasks; a {@link TaskStateListener} is asked about and told of each task's {@link TaskStatus}. */
public class TaskQueue {

    /** A queued task's state. */
    public static class TaskStatus {
    }
}
