// Stand-in for a size listener.
package sizing;

public interface ResultSink {
    void applyResult(Object result);
}
