// Stand-in for a release callback run after a dialog closes.
package callbacks;

public interface ReleaseCallback {
    void onRelease();
}
