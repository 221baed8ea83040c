// Stand-in for Play services' TaskCompletionSource: the future a finished task is handed to.
package handoff;

import futures.ResultFuture;

public class TaskCallback extends ResultFuture {
}
