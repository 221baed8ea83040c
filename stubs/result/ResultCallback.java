// Stand-in for AndroidX's ActivityResultCallback.
package result;

public interface ResultCallback {
    void handleResult(Object result);
}
