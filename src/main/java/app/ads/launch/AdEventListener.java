package app.ads.launch;

// Listener told when its ad event fires.
public interface AdEventListener {
    void onAdEvent();
}
