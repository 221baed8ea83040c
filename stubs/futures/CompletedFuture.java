// Stand-in for Guava's immediate cancelled future.
package futures;

public class CompletedFuture extends ResultFuture {
    public static final CompletedFuture EMPTY = new CompletedFuture();

    public CompletedFuture() {
        cancel(false);
    }
}
