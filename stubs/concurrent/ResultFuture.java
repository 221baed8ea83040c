// Stand-in for AndroidX's ResolvableFuture: the settable future of futures.ResultFuture.
package concurrent;

public class ResultFuture extends futures.ResultFuture {
}
