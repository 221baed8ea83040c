// Stand-in for the push SDK's delayed task body.
package delay;

public interface DelayedRunnable extends Runnable {
}
