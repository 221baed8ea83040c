// Stand-in for the ads SDK's launch callback: launch outcome and open result code.
package overlay;

public interface LaunchCallback {
    void onIntentLaunched(boolean launched);

    void onResult(int code);
}
