// Stand-in for WorkManager's Operation.State.FAILURE.
package state;

import status.OperationStatus;

public class FailureState extends OperationStatus {
    public final Throwable error;

    public FailureState(Throwable error) {
        this.error = error;
    }
}
