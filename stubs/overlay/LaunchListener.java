// Stand-in for the ads SDK's launch listener.
package overlay;

public interface LaunchListener {
    void onLaunched();
}
