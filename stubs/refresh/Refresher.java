// Stand-in for a library refresh callback.
package refresh;

public interface Refresher {
    void refresh();
}
