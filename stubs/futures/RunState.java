// Stand-in for Guava ExecutionSequencer's RunningState.
package futures;

public enum RunState {
    NOT_RUN, CANCELLED, STARTED
}
