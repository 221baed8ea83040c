// Stand-in for WorkManager's Operation.
package state;

import status.OperationStatus;

public interface TrackedOperation {
    OperationStatus IN_PROGRESS = new OperationStatus();
}
