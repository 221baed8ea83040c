// Stand-in for a search listener: the found items or the failure.
package outcome;

public interface ResultHandler {
    void onSuccess(Object response);

    void onSearchError(Throwable error);
}
