// Stand-in for Play services' OnCompleteListener as the camera dispatcher implements it.
package tasks;

public interface TaskCompletion {
    void onTaskComplete(TaskResult task);
}
