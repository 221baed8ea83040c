package app.ads.launch;

// Listener told A() when its ad event fires.
public interface i0_2 {
    void A();
}
