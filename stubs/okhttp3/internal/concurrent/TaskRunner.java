// Stand-in for OkHttp's TaskRunner: the shared instance INSTANCE.
package okhttp3.internal.concurrent;

public class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();
}
