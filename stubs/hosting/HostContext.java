// Stand-in for the context a fragment host holds.
package hosting;

public class HostContext {
}
