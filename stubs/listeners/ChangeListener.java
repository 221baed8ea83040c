// Stand-in for a library's change listener kept by a holder.
package listeners;

public interface ChangeListener {
}
