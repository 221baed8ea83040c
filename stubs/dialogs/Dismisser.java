// Stand-in for a dismissible dialog.
package dialogs;

public interface Dismisser {
    void dismiss();
}
