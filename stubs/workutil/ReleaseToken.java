// Stand-in for a held token (wake lock style) released after work.
package workutil;

public class ReleaseToken {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}
