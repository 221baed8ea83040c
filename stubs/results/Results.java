// Stand-in for Kotlin's Result: a failure holding its exception.
package results;

public final class Results {
    public final Throwable exception;

    private Results(Throwable exception) {
        this.exception = exception;
    }

    public static Results failure(Throwable exception) {
        return new Results(exception);
    }
}
