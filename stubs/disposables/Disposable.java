// Stand-in for a disposable handle's marker interface.
package disposables;

public interface Disposable {
}
