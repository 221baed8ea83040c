// Stand-in for pigeon's VoidResult: success or an error.
package taskresults;

public interface VoidResult {
    void success();

    void error(Throwable error);
}
