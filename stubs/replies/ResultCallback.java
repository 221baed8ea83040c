// Stand-in for permission_handler's success callback: the method result the answer goes to.
package replies;

public class ResultCallback {
    public final MethodResult result;
    public final int kind;

    public ResultCallback(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }
}
