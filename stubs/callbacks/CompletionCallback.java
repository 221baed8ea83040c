// Stand-in for an SDK callback role the helper takes on.
package callbacks;

public interface CompletionCallback {
}
