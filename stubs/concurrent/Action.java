// Stand-in for AndroidX's CallbackToFutureAdapter.Resolver: attaches the completer, names the future.
package concurrent;

public interface Action {
    Object runAction(ActionContext completer);
}
