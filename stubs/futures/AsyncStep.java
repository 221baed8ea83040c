// Stand-in for Guava's AsyncCallable: produces a future when called.
package futures;

public interface AsyncStep extends Task {
}
