// Stand-in for a listener told when an ad event happens.
package listeners;

public interface AdEventCallback {
    void onAdEvent();
}
