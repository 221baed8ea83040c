// Stand-in for AndroidX's CallbackToFutureAdapter.Completer: the future it completes, and a future completed on cancellation.
package concurrent;

public class ActionContext extends ResultFuture {
    public final ResultFuture cancellationFuture = new ResultFuture();

    public static ActionContext getFuture(Action action) {
        ActionContext completer = new ActionContext();
        action.runAction(completer);
        return completer;
    }

    @Override
    public boolean cancel(boolean interrupt) {
        boolean done = super.cancel(interrupt);
        if (done) cancellationFuture.set(null);
        return done;
    }
}
