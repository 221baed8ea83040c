// Stand-in for a dismiss-and-release callback.
package dialogs;

public interface Dismissable {
    void dismissAndRelease();
}
