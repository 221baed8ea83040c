// Stand-in for a plugin's global listener type.
package listeners;

public interface Listener {
}
