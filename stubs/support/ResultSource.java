// Stand-in for a finished task that holds its result.
package support;

public interface ResultSource {
    Object getResult();
}
