// Stand-in for pigeon's Result callback.
package tasks;

public interface ResultListener {
    void onResult(Object result);

    void onError(Exception error);
}
