// Stand-in for Play services' task continuation: passes a finished task on to a completion source.
package handoff;

import tasks.TaskResult;

public final class Handoff {
    public static void complete(TaskResult task, TaskCallback callback) {
        if (task.isSuccessful()) callback.set(task.getResult());
        else callback.setException(task.getException());
    }

    public static void fail(TaskResult task, TaskCallback callback) {
        callback.setException(task.getException());
    }
}
