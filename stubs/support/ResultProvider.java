// Stand-in for a supplier of a finished task's result.
package support;

public interface ResultProvider {
    Object getResult();
}
