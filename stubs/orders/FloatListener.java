// Stand-in for the share SDK's floating window listener.
package orders;

public interface FloatListener {
}
