// Stand-in for CallbackToFutureAdapter.Resolver.
package resolver;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
