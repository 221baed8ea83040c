// Stand-in for pigeon's Result: a value or an error.
package taskresults;

public interface ValueResult {
    void success(Object value);

    void error(Throwable error);
}
