// Stand-in for AndroidX's CallbackToFutureAdapter.Resolver: takes the completer, names the future.
package concurrent;

import resolver.FutureCompleter;

public interface FutureResolver {
    Object describeChain(FutureCompleter completer);
}
