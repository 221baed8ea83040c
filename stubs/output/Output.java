// Stand-in for a registered component's output.
package output;

public interface Output {
}
