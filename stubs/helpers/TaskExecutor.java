// Stand-in for Play services' task executor.
package helpers;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
