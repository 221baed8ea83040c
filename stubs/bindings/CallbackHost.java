// Stand-in for an SDK object that reports its events to one callback.
package bindings;

public class CallbackHost {
    public CallbackAdapter callback;
}
