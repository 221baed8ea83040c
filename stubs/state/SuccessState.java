// Stand-in for WorkManager's Operation.State.SUCCESS.
package state;

import status.OperationStatus;

public class SuccessState extends OperationStatus {
}
