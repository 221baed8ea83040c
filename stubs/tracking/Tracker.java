// Stand-in for the permission plugin's activity tracker.
package tracking;

public interface Tracker {
}
