// Stand-in for Guava's AsyncCallable: a task giving a future.
package sequencing;

import futures.Task;

public interface AsyncTask extends Task {
}
