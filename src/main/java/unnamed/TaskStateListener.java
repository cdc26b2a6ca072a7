/*
 * Decides whether a task status may start or cancel, and receives finish notifications.
 */
package unnamed;

public interface TaskStateListener {
    boolean canCancel(TaskQueue.TaskStatus taskStatus);

    boolean canStart(TaskQueue.TaskStatus taskStatus);

    void onFinish(TaskQueue.TaskStatus taskStatus);
}
